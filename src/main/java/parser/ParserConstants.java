/*
 * An entry's index is its kind. The node factory scans entries from NUMBER + 1 upward and takes
 * each quoted entry, with its outer quotes stripped, as text to match. Angle-bracket entries are
 * recognised by code instead. The whitespace entries sit below that range, so their escaped images
 * are never matched.
 */
package parser;

/**
 * Token kinds of GrammarParser's expression language and their images, as error messages show
 * them; a quoted image is the literal text of its kind. Kinds 1 to 4 are whitespace, which the
 * node factory skips; kinds 5 to 47, 130 and 131 are no token of this grammar.
 * 48 a number; 49 to 88 named values and currencies usable as operands; 89 to 92 brackets and
 * argument separators; 93 to 121 operators (100 and 101 postfix, 110 to 112 prefix, 111 also
 * between juxtaposed factors); 122 to 124 names that may be called; 125 a currency sign heading a
 * unit in [ ]; 126 and 127 the stored answer and memory.
 */
public interface ParserConstants {

  int EOF = 0;
  int NUMBER = 48;
  /**
   * These four kinds are assigned by rule in the node factory, never by matching their
   * angle-bracket images as text.
   */
  int IDENTIFIER = 122;
  int STRING = 123;
  int QUOTED_NAME = 124;
  int CURRENCY = 125;

  /**
   * A new literal goes in as a quoted image at the index of its kind. The 132 entries cover kinds
   * 0 to 131, and every kind constant must keep matching its position.
   */
  String[] tokenImage = {
    "<EOF>",
    "\" \"", "\"\\t\"", "\"\\n\"", "\"\\r\"",
    "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>",
    "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>",
    "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>",
    "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>",
    "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>", "<UNUSED>",
    "<UNUSED>", "<UNUSED>", "<UNUSED>",
    "<NUMBER>",
    "\"pi\"", "\"π\"", "\"e\"", "\"tau\"", "\"τ\"", "\"phi\"", "\"φ\"", "\"gamma\"",
    "\"γ\"", "\"inf\"", "\"∞\"", "\"nan\"", "\"true\"", "\"false\"", "\"i\"", "\"rand\"",
    "\"hundred\"", "\"thousand\"", "\"lakh\"", "\"crore\"", "\"million\"", "\"billion\"", "\"trillion\"", "\"dozen\"",
    "\"percent\"", "\"permille\"", "\"bps\"", "\"usd\"", "\"eur\"", "\"gbp\"", "\"inr\"", "\"jpy\"",
    "\"cny\"", "\"aud\"", "\"cad\"", "\"chf\"", "\"sgd\"", "\"aed\"", "\"sar\"", "\"zar\"",
    "\"(\"", "\")\"", "\",\"", "\";\"", "\"+\"", "\"-\"", "\"*\"", "\"/\"", "\"^\"", "\"mod\"", "\"×\"", "\"!\"",
    "\"%\"", "\"=\"", "\"!=\"", "\"·\"", "\"<\"", "\"÷\"", "\">\"", "\"**\"", "\"//\"", "\"~\"", "\"√\"", "\"not\"",
    "\"<=\"", "\">=\"", "\"==\"", "\"&&\"", "\"||\"", "\"and\"", "\"or\"", "\"xor\"", "\"<>\"",
    "<IDENTIFIER>", "<STRING>", "<QUOTED_NAME>", "<CURRENCY>", "\"ans\"", "\"mem\"", "\"[\"", "\"]\"",
    "<UNUSED>", "<UNUSED>"
  };
}
