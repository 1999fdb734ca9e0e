/*
 * Extends Error, which is unchecked, so callers of newNode need not declare or catch it.
 */
package parser;

/**
 * Thrown by the node factory when the input holds text that begins no token.
 */
public class LexException extends Error {
  public LexException(String message) {
    super(message);
  }
}
