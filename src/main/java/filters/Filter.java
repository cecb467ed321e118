package filters;

/**
 * What every filter of the app is: a GPUImage filter (each class here extends the GPUImage filter that
 * does its work), so that lists of them can be built and chained.
 */
public interface Filter {
}
