/*
 * Joins StreamWrapper and OutputStreamProvider into one type without adding members.
 */
package crypto.stream;

public interface StreamProvider extends StreamWrapper, OutputStreamProvider {
}
