package common;

/**
 * Marks that a step of a data load has finished; it carries no data.
 */
public class LoadResult {
}
