package callback;

/**
 * The screen whose brush colour the colour row sets (PhotoEditorActivityNew).
 */
public interface ColorPickerHost {
}
