package ad;

/**
 * Hears a tap on a drip style row; position indexes the adapter's asset names.
 */
public interface DripSelectListener {
    void onDripSelected(int position);
}
