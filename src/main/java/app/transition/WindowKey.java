package app.transition;

/**
 * Marks a key that tells which window a view belongs to; implementations define equals and
 * hashCode so views of one window share a key.
 */
public interface WindowKey {
}
