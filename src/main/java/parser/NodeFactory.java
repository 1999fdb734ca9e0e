/*
 * Reads tokens from a CharStream. newNode skips whitespace and records the start position. It then
 * weighs candidates by length: every quoted image in tokenImage, a number, a name, a quoted string
 * or one currency sign. The winner is consumed with take. The helpers only measure through peek
 * offsets and never consume, so the stream moves only at that final take. A negative peek marks
 * the end of input.
 */
package parser;

/**
 * Turns the parser's input into tokens. Whitespace between tokens is skipped; at each place the
 * longest token wins, and a literal image wins over a name of the same length, so "pi" is kind 49
 * while "pie" is a name.
 */
public class NodeFactory implements ParserConstants {
  private final CharStream input;

  public NodeFactory(CharStream input) {
    this.input = input;
  }

  /**
   * The next token; at the end of the input an EOF token, again on every later call.
   */
  public ParseNode newNode() {
    while (Character.isWhitespace(input.peek(0))) {
      input.take(1);
    }
    ParseNode node = new ParseNode();
    node.beginLine = input.line;
    node.beginColumn = input.column;
    int kind = EOF;
    int length = 0;
    // Kinds are scanned in order with a strict >, so among literals of equal length the lower kind
    // is kept. For "<=3", "<" (105) gives length 1, then "<=" (113) wins with length 2.
    for (int k = NUMBER + 1; k < tokenImage.length; k++) {
      String literal = tokenImage[k].substring(1, tokenImage[k].length() - 1);
      if (tokenImage[k].charAt(0) == '"' && literal.length() > length && input.startsWith(literal)) {
        kind = k;
        length = literal.length();
      }
    }
    int c = input.peek(0);
    // A number must be strictly longer than every literal that matched. For "e5" no number starts,
    // the literal "e" has length 1 and the name "e5" has length 2, so the token is an IDENTIFIER.
    int number = numberLength();
    if (number > length) {
      kind = NUMBER;
      length = number;
    } else if (Character.isLetter(c) && nameLength() > length) {
      kind = IDENTIFIER;
      length = nameLength();
    } else if (c == '"' || c == '\'') {
      kind = c == '"' ? STRING : QUOTED_NAME;
      length = 1;
      // The image keeps both quotes. For 'ab', length runs from 1 to 3, stops at the closing quote
      // and then becomes 4.
      while (input.peek(length) != c) {
        if (input.peek(length++) < 0) {
          throw new LexException("Lexical error at line " + node.beginLine + ", column " + node.beginColumn
              + ". Unclosed " + (char) c);
        }
      }
      length++;
    } else if (length == 0 && Character.getType(c) == Character.CURRENCY_SYMBOL) {
      kind = CURRENCY;
      length = 1;
    } else if (length == 0 && c >= 0) {
      throw new LexException("Lexical error at line " + node.beginLine + ", column " + node.beginColumn
          + ". Encountered: \"" + (char) c + "\"");
    }
    node.kind = kind;
    node.image = input.take(length);
    return node;
  }

  /**
   * Digits with an optional fraction and exponent: 12, 1.5, .5, 2e-3.
   */
  private int numberLength() {
    int end = digitsEnd(0);
    // A lone "." is no number: with no digit before it, at least one digit must follow.
    if (input.peek(end) == '.' && (end > 0 || digitsEnd(1) > 1)) {
      end = digitsEnd(end + 1);
    }
    if (end > 0 && (input.peek(end) == 'e' || input.peek(end) == 'E')) {
      int start = input.peek(end + 1) == '+' || input.peek(end + 1) == '-' ? end + 2 : end + 1;
      if (digitsEnd(start) > start) {
        end = digitsEnd(start);
      }
    }
    return end;
  }

  private int digitsEnd(int from) {
    while (input.peek(from) >= '0' && input.peek(from) <= '9') {
      from++;
    }
    return from;
  }

  private int nameLength() {
    int end = 1;
    while (Character.isLetterOrDigit(input.peek(end)) || input.peek(end) == '_') {
      end++;
    }
    return end;
  }
}
