/*
 * The whole message is built at construction from the token after the last match. EOF is printed
 * by its image and any other token as its quoted text, followed by one line for each expected
 * sequence.
 */
package parser;

/**
 * Thrown when the tokens do not fit the grammar. The message names the token met, where it begins
 * and the token sequences the parser would have taken there.
 */
public class ParseException extends Exception {

  public ParseException() {
    super();
  }

  /**
   * current is the last token that matched; the one after it is the token met.
   */
  public ParseException(ParseNode current, int[][] expected, String[] tokenImage) {
    // current.next must already be linked, since the message reads the token met from it.
    super(message(current.next, expected, tokenImage));
  }

  private static String message(ParseNode found, int[][] expected, String[] tokenImage) {
    StringBuilder text = new StringBuilder("Encountered ")
        .append(found.kind == ParserConstants.EOF ? tokenImage[found.kind] : "\"" + found.image + "\"")
        .append(" at line ").append(found.beginLine).append(", column ").append(found.beginColumn)
        .append(".\nWas expecting").append(expected.length == 1 ? ":" : " one of:");
    // Each sequence gets its own indented line, with its kinds' images separated by spaces.
    // Expected {{89},{48}} gives "one of:" and then two lines: "(" in its quotes, and <NUMBER>.
    for (int[] sequence : expected) {
      text.append("\n   ");
      for (int kind : sequence) {
        text.append(' ').append(tokenImage[kind]);
      }
    }
    return text.toString();
  }
}
