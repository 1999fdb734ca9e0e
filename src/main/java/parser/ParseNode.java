/*
 * The node factory sets these public fields directly and never sets next, so next starts as null.
 */
package parser;

/**
 * One token of the input: its kind (see ParserConstants), its text and where it begins. The
 * parser links the tokens it has read through next.
 */
public class ParseNode {
  public int kind;
  public String image;
  public int beginLine;
  public int beginColumn;
  public ParseNode next;
}
