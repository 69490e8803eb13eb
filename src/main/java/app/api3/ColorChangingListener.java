/*
 * Callback that reports a color change for an adapter position and color id.
 */
package app.api3;

public interface ColorChangingListener {
    void changingColor(int adapterPosition, Integer colorId);
}
