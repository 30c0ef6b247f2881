/*
 * Like a function, but apply may throw checked exceptions.
 */
package util.function;

public interface ThrowingFunction<T, R> {

    R apply(T t) throws Exception;

}
