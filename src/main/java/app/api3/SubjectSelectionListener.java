/*
 * Callback reporting a chosen subject's id, name and list position.
 */
package app.api3;

public interface SubjectSelectionListener {
    void selectedSubject(String selectedSubjectId, String selectedSubjectName, int position);
}
