package parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;

/**
 * The parser's input, decoded whole when created (in the platform charset when encoding is null).
 * The node factory looks ahead with peek and consumes with take, which keeps the line and column
 * of the next character.
 */
public class CharStream {
  private final String text;
  private int offset;
  int line;
  int column;

  public CharStream(InputStream stream, String encoding, int startLine, int startColumn)
      throws UnsupportedEncodingException {
    Reader reader = encoding == null ? new InputStreamReader(stream) : new InputStreamReader(stream, encoding);
    StringBuilder read = new StringBuilder();
    char[] buffer = new char[4096];
    try {
      for (int count; (count = reader.read(buffer)) > 0; ) {
        read.append(buffer, 0, count);
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    text = read.toString();
    line = startLine;
    column = startColumn;
  }

  /**
   * The character ahead places after the next one, or -1 past the end.
   */
  int peek(int ahead) {
    return offset + ahead < text.length() ? text.charAt(offset + ahead) : -1;
  }

  boolean startsWith(String literal) {
    return text.startsWith(literal, offset);
  }

  String take(int count) {
    String taken = text.substring(offset, offset + count);
    for (char c : taken.toCharArray()) {
      if (c == '\n') {
        line++;
        column = 1;
      } else {
        column++;
      }
    }
    offset += count;
    return taken;
  }
}
