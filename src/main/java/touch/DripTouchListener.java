package touch;

/**
 * Moves the view it is set on with one finger and scales it with two, by the change of the
 * fingers' distance.
 */
public final class DripTouchListener extends DragScaleTouchListener {
}
