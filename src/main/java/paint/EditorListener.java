package paint;

/**
 * The editor that a DrawingState reports to (PhotoEditorActivityNew).
 */
public interface EditorListener {
}
