package zalvinix;

/**
 * Only its listener type is named in the code: PhotoEditorActivityNew declares itself one.
 */
public final class ColorPickerFragment {

    public interface ColorPickerListener {
    }
}
