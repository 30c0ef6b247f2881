/*
 * Like a consumer, but accept may throw checked exceptions.
 */
package util.function;

public interface ThrowingConsumer<T> {

    void accept(T t) throws Exception;

}
