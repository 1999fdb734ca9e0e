/*
 * Drives GrammarParser over UTF-8 text read from a stream. Valid expressions must parse without
 * throwing. Malformed ones raise ParseException, whose message gives the position and the expected
 * tokens, or LexException when a character matches no token.
 */
package parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class GrammarParserTest {

    private static GrammarParser parser(String text) {
        // The encoding name is passed alongside the bytes; both are UTF-8, so ×, ÷ and √ decode
        // intact.
        return new GrammarParser(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), "UTF-8");
    }

    @Test
    public void acceptsExpressionsOfTheGrammar() throws Exception {
        parser("2 + 3 × (4 - 1)!").parse();
        // Covers a call with both ',' and ';' as separators, words such as pi and lakh, a root
        // sign, a line break and a bracketed unit.
        parser("max(1, 2; pi) ÷ 5 lakh + 2√3\n- 12 [$/m]").parse();
    }

    @Test
    public void rejectsMalformedInputNamingWhatWasExpected() {
        ParseException unclosed = assertThrows(ParseException.class, () -> parser("(1 +\n2").parse());
        assertTrue(unclosed.getMessage().startsWith("Encountered <EOF> at line 2, column 2.\nWas expecting one of:\n    \")\"\n    \"+\"\n"));
        // '#' matches no token, so the lexer fails before the parser can raise ParseException.
        assertThrows(LexException.class, () -> parser("2 # 3").parse());
    }

    @Test
    public void reportListsTheSequencesTheLookaheadsTried() {
        ParseException sign = assertThrows(ParseException.class, () -> parser("+").parse());
        // For a lone "+", the report lists the two-token sequence "+" <NUMBER> as one alternative,
        // so whole lookahead sequences are reported, not just single tokens.
        assertTrue(sign.getMessage(), sign.getMessage().contains("\n    \"+\" <NUMBER>\n"));
    }
}
