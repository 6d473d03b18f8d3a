package listener;

/** Hears which row of a style list was tapped. */
public interface ColorHost {
    void onItemClick(int position);
}
