/*
 * Callback that receives a chosen color's id, image list, color code and rating.
 */
package app.api3;

import java.util.List;

public interface ColorChangedListener {
    void onColorChanged(String colorId, List images,String colorCode,Integer rating);
}
