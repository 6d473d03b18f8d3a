package listeners;

/**
 * The int sink of the editor's controls: a colour or progress value handed on as it changes.
 */
public interface EditSink {
    void accept(int value);
}
