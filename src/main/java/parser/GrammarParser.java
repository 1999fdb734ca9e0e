/*
 * Recognizes a token stream by recursive descent: public parse methods consume tokens with advance
 * and pick each branch with a lookahead of up to two tokens. Tokens form a linked chain of
 * ParseNode objects that nodeFactory extends on demand. head marks the last consumed token, while
 * a lookahead scan walks ahead with cursor, marker and depth and consumes nothing. Every lookahead
 * wrapper runs one scan method and then memoizes its start node and budget in memoTable under a
 * fixed slot. When advance meets an unexpected token, buildException replays the memoized scans
 * that still reach past the consumed tokens, with recording switched on, and packs the token
 * sequences they would have accepted into a ParseException.
 */
package parser;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Kind names such as EOF, NUMBER, IDENTIFIER, STRING, QUOTED_NAME and CURRENCY are used
 * unqualified throughout, and the tokenImage table handed to ParseException is read from
 * ParserConstants.
 */
public final class GrammarParser implements ParserConstants {
  static private int[] emptySetA;
  static private int[] emptySetB;
  static private int[] emptySetC;
  static private int[] emptySetD;
  static private int[] emptySetE;

  /**
   * One shared instance that matchToken throws to unwind a whole scan once its token budget is
   * used up with every token matching. Because LookaheadError returns itself from
   * fillInStackTrace, no stack is captured, so throwing this single static instance again and
   * again stays cheap.
   */
  private static final GrammarParser.LookaheadError lookaheadSuccess = new GrammarParser.LookaheadError();
  static {
    // Class loading sets the five static array fields before any parser is constructed.
    initEmptySetA();
    initEmptySetB();
    initEmptySetC();
    initEmptySetD();
    initEmptySetE();
  }

  /**
   * Scan position: the token the current lookahead scan examined last. Scans move it forward, and
   * backtracking scan methods put it back to a node they saved before trying an alternative.
   */
  private ParseNode cursor;
  /**
   * Furthest token fetched by the current scan. When cursor stands on it, the next matchToken step
   * pulls the following token and charges it against depth; behind it, steps cost nothing.
   */
  private ParseNode marker;
  /**
   * New tokens the current scan may still fetch past its start. It begins at the lookahead limit,
   * and a match at the frontier once it has reached zero ends the scan with lookaheadSuccess.
   */
  private int depth;
  /**
   * Latest sequence copied out of seqBuffer by recordExpectation, or a one-kind sequence built by
   * buildException before it is added to sequences.
   */
  private int[] currentSeq;
  /**
   * Count of kinds held in seqBuffer for the sequence that replay is building; buildException sets
   * it to zero before each replay.
   */
  private int seqLength;
  private final int[] emptyInts = new int[0];
  /**
   * One chain of ChoiceEntry records per lookahead slot. The size 154 covers slots 0 to 153, the
   * numbers that the lookahead wrappers pass to memoize and that the switch in replay uses, and
   * the constructor gives every slot a first entry.
   */
  private final ChoiceEntry[] memoTable = new ChoiceEntry[154];
  /**
   * Distinct expected-token sequences gathered for the exception being built; buildException
   * clears it at the start of each report.
   */
  private final List<int[]> sequences = new ArrayList<int[]>();
  /**
   * Working buffer for the sequence under construction; recordExpectation ignores positions of 100
   * and above, so writes stay inside these 100 slots.
   */
  private final int[] seqBuffer = new int[100];
  /**
   * True only while replay runs; it makes matchToken report each examined token and its distance
   * from head to recordExpectation.
   */
  private boolean recording;
  /**
   * Successful advances since the last sweep of memoTable.
   */
  private int stepCount;
  /**
   * Kind that the last failing advance expected, or -1 when none is pending; buildException reads
   * it and then puts it back to -1.
   */
  private int errorIndex = -1;
  /**
   * Character source opened by the constructor and shared with nodeFactory.
   */
  CharStream charStream;
  /**
   * Produces the next token node whenever the chain must grow, both in advance and in matchToken,
   * so a token fetched by a lookahead is reused when the parser later consumes it.
   */
  public NodeFactory nodeFactory;
  /**
   * Last consumed token. It starts as an empty ParseNode whose next field, once filled, holds the
   * first real token, so the first advance and the first scan both step from it.
   */
  public ParseNode head;
  private int pendingIndex;
  /**
   * Count of successful advances. A memo entry whose stamp is above it still covers tokens that
   * have not been consumed.
   */
  private int clock;

  public GrammarParser(final InputStream inputStream) {
    // The null encoding is passed on to CharStream unchanged.
    this(inputStream, null);
  }

  public GrammarParser(final InputStream inputStream, final String encoding) {
    try {
      // An unsupported encoding name surfaces as an unchecked RuntimeException that wraps the
      // original exception, so callers get no checked exception from construction.
      this.charStream = new CharStream(inputStream, encoding, 1, 1);
    } catch (final UnsupportedEncodingException uex) {
      throw new RuntimeException(uex);
    }
    // The factory reads from the same character stream, so token nodes are produced in input order
    // as the chain grows.
    this.nodeFactory = new NodeFactory(this.charStream);
    this.head = new ParseNode();
    pendingIndex = -1;
    clock = 0;
    // Every slot gets its first entry here because memoize and replay read the head of each chain
    // without a null check.
    for (int i = 0; i < memoTable.length; i++) {
      memoTable[i] = new ChoiceEntry();
    }
  }

  private ParseNode advance(final int kind) throws ParseException {
    // Consumes the next token, which must have the given kind, and makes it the new head. The
    // token may already be in the chain because a lookahead fetched it; otherwise it is created
    // here.
    final ParseNode previous = head;
    if (previous.next == null) previous.next = nodeFactory.newNode();
    head = previous.next;
    pendingIndex = -1;
    // On a mismatch head steps back to the token before the bad one, so the exception built next
    // reports that position and its replay measures distances from there. The fetched token stays
    // linked for later use.
    if (head.kind != kind) {
      head = previous;
      // buildException turns this kind into a one-element expected sequence when it is zero or
      // more; -1 adds nothing.
      this.errorIndex = kind;
      throw buildException();
    }
    // Moving the clock makes memo entries that only reached the token just consumed fall out of
    // replay.
    clock++;
    // Periodically drop memoized positions that are no longer reachable.
    if (++stepCount > 100) {
      // The sweep runs once every 101 successful advances: stepCount climbs to 101, passes the
      // test and starts again at zero.
      stepCount = 0;
      for (int i = 0; i < memoTable.length; i++) {
        for (ChoiceEntry entry = memoTable[i]; entry != null; entry = entry.next) {
          // An entry stamped below the clock covers only consumed tokens; dropping its node lets
          // those token nodes be collected. Entries stamped exactly at the clock keep their node,
          // but replay skips them as well.
          if (entry.stamp < clock) {
            entry.node = null;
          }
        }
      }
    }
    return head;
  }

  // Returns true when the next token does not have the given kind.
  private boolean matchToken(final int kind) {
    // At the frontier a step costs one unit of depth and fetches or reuses the following token,
    // moving marker and cursor together. Behind the frontier, after a backtrack, cursor just
    // follows the chain already fetched at no cost.
    if (cursor == marker) {
      depth--;
      if (cursor.next == null) cursor.next = nodeFactory.newNode();
      marker = cursor = cursor.next;
    } else {
      cursor = cursor.next;
    }
    if (recording) {
      ParseNode node = head;
      // The position is the distance from head to cursor, with head's successor at 1. A cursor
      // lying before head, possible when replaying an entry that started earlier, is never reached
      // from head, so the walk ends at null and nothing is recorded.
      int index = 0;
      while (node != null && node != cursor) {
        index++;
        node = node.next;
      }
      if (node != null) {
        recordExpectation(kind, index);
      }
    }
    // A mismatch returns true and leaves cursor on the bad token; any caller trying another branch
    // first restores cursor to the node it saved.
    if (cursor.kind != kind) return true;
    // The whole lookahead has been consumed: report success by unwinding.
    if (depth == 0 && cursor == marker) {
      throw lookaheadSuccess;
    }
    // A match with budget left lets the scan continue. With limit 2, the first new token lowers
    // depth to 1 and returns false; a match on the second lowers it to 0 and throws.
    return false;
  }

  private void memoize(final int slot, final int limit) {
    // Stores where a lookahead started and how far it could reach, so replay can rerun it later
    // with identical state.
    ChoiceEntry entry = memoTable[slot];
    // The first entry whose stamp is not above clock is free for reuse; if every entry in the
    // chain is still live, a new one is appended at the end. A fresh entry has stamp 0, so it is
    // reusable at once.
    while (entry.stamp > clock) {
      if (entry.next == null) {
        entry = entry.next = new ChoiceEntry();
        break;
      }
      entry = entry.next;
    }
    // limit - depth is the number of new tokens the scan fetched, so the entry stays live for that
    // many more advances. With clock 5, limit 2 and depth 0 afterwards, the stamp is 7, and replay
    // reruns it only while clock is 5 or 6.
    entry.stamp = clock + limit - depth;
    // The scan began at head, so replay restarts it from this node.
    entry.node = head;
    entry.limit = limit;
  }

  // Re-runs the memoized lookaheads while recording the expected token sequences.
  private void replay() {
    // Every matchToken call made during the reruns below feeds recordExpectation.
    recording = true;
    for (int i = 0; i < 154; i++) {
      // The try wraps the whole chain of the slot, so a rerun that ends in lookaheadSuccess also
      // ends the walk over that slot's remaining entries.
      try {
        ChoiceEntry entry = memoTable[i];
        do {
          // Only entries stamped above clock still reach tokens that are not consumed yet; older
          // ones are skipped.
          if (entry.stamp > clock) {
            // Restores the exact starting state of the original lookahead: the same budget, with
            // cursor and marker both on its start node.
            depth = entry.limit;
            cursor = marker = entry.node;
            // Each case number must equal the slot that the matching lookahead wrapper passes to
            // memoize, or a different scan would be rerun. The boolean results are discarded; only
            // the expectations recorded along the way matter.
            switch (i) {
              case 0: scanStartWithBody(); break;
              case 1: scanStartEmpty(); break;
              case 2: scanMoreStatements(); break;
              case 3: scanSequenceTail(); break;
              case 4: scanOptionalRepeated(); break;
              case 5: scanStatementKind93(); break;
              case 6: scanStatementKind94(); break;
              case 7: scanStatementKind95(); break;
              case 8: scanStatementKind96(); break;
              case 9: scanStatementKind99(); break;
              case 10: scanStatementKind97(); break;
              case 11: scanStatementKind98(); break;
              case 12: scanStatementKind102(); break;
              case 13: scanStatementKind103(); break;
              case 14: scanStatementKind106(); break;
              case 15: scanStatementKind107(); break;
              case 16: scanStatementKind104(); break;
              case 17: scanStatementKind105(); break;
              case 18: scanStatementKind108(); break;
              case 19: scanStatementKind109(); break;
              case 20: scanStatementKind119(); break;
              case 21: scanStatementKind117(); break;
              case 22: scanStatementKind121(); break;
              case 23: scanStatementKind113(); break;
              case 24: scanStatementKind114(); break;
              case 25: scanStatementKind115(); break;
              case 26: scanStatementKind116(); break;
              case 27: scanStatementKind118(); break;
              case 28: scanStatementKind120(); break;
              case 29: scanTailKind100(); break;
              case 30: scanTailKind101(); break;
              case 31: scanRepeatedMore(); break;
              case 32: scanRepeatedKind110(); break;
              case 33: scanRepeatedKind112(); break;
              case 34: scanRepeatedRun(); break;
              case 35: scanTermSignKind93(); break;
              case 36: scanTermSignKind94(); break;
              case 37: scanTermSign(); break;
              case 38: scanTermValueBlockPrefixMore(); break;
              case 39: scanTermValueBlockPlain(); break;
              case 40: scanTermValueBlockPrefixed(); break;
              case 41: scanTermValueBlock(); break;
              case 42: scanTermValueTailPrefixMore(); break;
              case 43: scanTermValueTailPlain(); break;
              case 44: scanTermValueTailPrefixed(); break;
              case 45: scanTermValueTail(); break;
              case 46: scanTermBlockTailPrefixMore(); break;
              case 47: scanTermBlockTailPlain(); break;
              case 48: scanTermBlockTailPrefixed(); break;
              case 49: scanTermBlockTail(); break;
              case 50: scanTermValueFirst(); break;
              case 51: scanTermBlockFirst(); break;
              case 52: scanTermNext(); break;
              case 53: scanBlockSecondPrefixMore(); break;
              case 54: scanBlockSecondPlain(); break;
              case 55: scanBlockSecondPrefixed(); break;
              case 56: scanBlockSecond(); break;
              case 57: scanValueChainPrefixMore(); break;
              case 58: scanValueChainPrefixedChain(); break;
              case 59: scanValueChainPrefixedKind48(); break;
              case 60: scanValueChainPlain(); break;
              case 61: scanValueChainPrefixed(); break;
              case 62: scanValueChain(); break;
              case 63: scanValueSuffixPrefixMore(); break;
              case 64: scanValueSuffixPlain(); break;
              case 65: scanValueSuffixPrefixed(); break;
              case 66: scanValueSuffix(); break;
              case 67: scanValueChainSuffixPrefixMore(); break;
              case 68: scanValueChainSuffixPlain(); break;
              case 69: scanValueChainSuffixPrefixed(); break;
              case 70: scanValueChainSuffix(); break;
              case 71: scanValueKind48(); break;
              case 72: scanValueFromChain(); break;
              case 73: scanChainLink(); break;
              case 74: scanChainLinkPrefixMore(); break;
              case 75: scanChainLinkAtom(); break;
              case 76: scanChainLinkKind48(); break;
              case 77: scanChainLinkAlternatives(); break;
              case 78: scanChainLinkPlain(); break;
              case 79: scanChainLinkPrefixed(); break;
              case 80: scanChainAtoms(); break;
              case 81: scanChainAlternatives(); break;
              case 82: scanAtomLoop(); break;
              case 83: scanAtomConditional(); break;
              case 84: scanAtomUnit(); break;
              case 85: scanAlternativeKind87(); break;
              case 86: scanAlternativeKind86(); break;
              case 87: scanAlternativeKind85(); break;
              case 88: scanAlternativeKind49(); break;
              case 89: scanAlternativeKind50(); break;
              case 90: scanAlternativeKind51(); break;
              case 91: scanAlternativeKind52(); break;
              case 92: scanAlternativeKind53(); break;
              case 93: scanAlternativeKind54(); break;
              case 94: scanAlternativeKind55(); break;
              case 95: scanAlternativeKind56(); break;
              case 96: scanAlternativeKind57(); break;
              case 97: scanAlternativeKind58(); break;
              case 98: scanAlternativeKind59(); break;
              case 99: scanAlternativeKind60(); break;
              case 100: scanAlternativeKind61(); break;
              case 101: scanAlternativeKind62(); break;
              case 102: scanAlternativeKind63(); break;
              case 103: scanAlternativeKind64(); break;
              case 104: scanAlternativeKind65(); break;
              case 105: scanAlternativeKind66(); break;
              case 106: scanAlternativeKind67(); break;
              case 107: scanAlternativeKind68(); break;
              case 108: scanAlternativeKind69(); break;
              case 109: scanAlternativeKind70(); break;
              case 110: scanAlternativeKind71(); break;
              case 111: scanAlternativeKind72(); break;
              case 112: scanAlternativeKind73(); break;
              case 113: scanAlternativeKind74(); break;
              case 114: scanAlternativeKind75(); break;
              case 115: scanAlternativeKind76(); break;
              case 116: scanAlternativeKind77(); break;
              case 117: scanAlternativeKind78(); break;
              case 118: scanAlternativeKind79(); break;
              case 119: scanAlternativeKind80(); break;
              case 120: scanAlternativeKind81(); break;
              case 121: scanAlternativeKind82(); break;
              case 122: scanAlternativeKind83(); break;
              case 123: scanAlternativeKind84(); break;
              case 124: scanAlternativeKind88(); break;
              case 125: scanUnitKind122(); break;
              case 126: scanUnitKind123(); break;
              case 127: scanUnitKind124(); break;
              case 128: scanClauseKind125(); break;
              case 129: scanClauseKind122(); break;
              case 130: scanClauseKind124(); break;
              case 131: scanClauseMore(); break;
              case 132: scanClauseMoreKind110(); break;
              case 133: scanClauseMoreKind99(); break;
              case 134: scanClauseMoreKind97(); break;
              case 135: scanClauseMoreKind109(); break;
              case 136: scanClauseMoreKind95(); break;
              case 137: scanClauseMoreKind96(); break;
              case 138: scanClauseMoreKind89(); break;
              case 139: scanClauseMoreKind90(); break;
              case 140: scanClauseMoreKind94(); break;
              case 141: scanClauseMoreKind93(); break;
              case 142: scanClauseMoreKind91(); break;
              case 143: scanClauseMoreKind108(); break;
              case 144: scanClauseMoreKind106(); break;
              case 145: scanClauseMoreKind104(); break;
              case 146: scanClauseMoreKind48(); break;
              case 147: scanClause(); break;
              case 148: scanConditionalKind126(); break;
              case 149: scanConditionalKind127(); break;
              case 150: scanConditionalClause(); break;
              case 151: scanLoopMore(); break;
              case 152: scanLoopKind91(); break;
              case 153: scanLoopKind92(); break;
              default: break;
            }
          }
          entry = entry.next;
        } while (entry != null);
      } catch (final GrammarParser.LookaheadError ignored) {
      }
    }
    // Scans made after replay record nothing.
    recording = false;
  }

  private void recordExpectation(final int kind, final int position) {
    // Positions of 100 or more would run past seqBuffer, so they are dropped.
    if (position >= 100) {
      return;
    }
    // A position one past the current length extends the sequence. Example: pairs (89,1) and
    // (122,2) leave [89,122] with length 2; a later (91,1) saves [89,122] and leaves [91] with
    // length 1.
    if (position == seqLength + 1) {
      this.seqBuffer[seqLength++] = kind;
    } else if (seqLength != 0) {
      // A separate array is needed because seqBuffer is overwritten by the next sequences.
      currentSeq = new int[seqLength];
      System.arraycopy(seqBuffer, 0, currentSeq, 0, seqLength);
      boolean known = false;
      // A linear search comparing element by element keeps sequences free of duplicates.
      search: for (final int[] existing : sequences) {
        if (existing.length == currentSeq.length) {
          boolean same = true;
          for (int n = 0; n < currentSeq.length; n++) {
            if (existing[n] != currentSeq[n]) {
              same = false;
              break;
            }
          }
          if (same) {
            known = true;
            break search;
          }
        }
      }
      if (!known) {
        sequences.add(currentSeq);
      }
      // Otherwise the buffer is cut back to the new position and its last slot overwritten, so
      // sequences sharing a prefix reuse it. Position 0, as sent by buildException, only saves and
      // leaves seqLength as it was.
      if (position != 0) {
        seqLength = position;
        this.seqBuffer[position - 1] = kind;
      }
    }
  }

  public void recognizeAlternatives() throws ParseException {
    final int tok;
    // Tries each single-token alternative in a fixed order and consumes the first whose lookahead
    // succeeds. The kinds in this list are all distinct, so at most one test succeeds, and the
    // order only sets how many scans run first.
    if (lookaheadAlternativeKind87(2)) {
      tok = 87;
    } else if (lookaheadAlternativeKind86(2)) {
      tok = 86;
    } else if (lookaheadAlternativeKind85(2)) {
      tok = 85;
    } else if (lookaheadAlternativeKind49(2)) {
      tok = 49;
    } else if (lookaheadAlternativeKind50(2)) {
      tok = 50;
    } else if (lookaheadAlternativeKind51(2)) {
      tok = 51;
    } else if (lookaheadAlternativeKind52(2)) {
      tok = 52;
    } else if (lookaheadAlternativeKind53(2)) {
      tok = 53;
    } else if (lookaheadAlternativeKind54(2)) {
      tok = 54;
    } else if (lookaheadAlternativeKind55(2)) {
      tok = 55;
    } else if (lookaheadAlternativeKind56(2)) {
      tok = 56;
    } else if (lookaheadAlternativeKind57(2)) {
      tok = 57;
    } else if (lookaheadAlternativeKind58(2)) {
      tok = 58;
    } else if (lookaheadAlternativeKind59(2)) {
      tok = 59;
    } else if (lookaheadAlternativeKind60(2)) {
      tok = 60;
    } else if (lookaheadAlternativeKind61(2)) {
      tok = 61;
    } else if (lookaheadAlternativeKind62(2)) {
      tok = 62;
    } else if (lookaheadAlternativeKind63(2)) {
      tok = 63;
    } else if (lookaheadAlternativeKind64(2)) {
      tok = 64;
    } else if (lookaheadAlternativeKind65(2)) {
      tok = 65;
    } else if (lookaheadAlternativeKind66(2)) {
      tok = 66;
    } else if (lookaheadAlternativeKind67(2)) {
      tok = 67;
    } else if (lookaheadAlternativeKind68(2)) {
      tok = 68;
    } else if (lookaheadAlternativeKind69(2)) {
      tok = 69;
    } else if (lookaheadAlternativeKind70(2)) {
      tok = 70;
    } else if (lookaheadAlternativeKind71(2)) {
      tok = 71;
    } else if (lookaheadAlternativeKind72(2)) {
      tok = 72;
    } else if (lookaheadAlternativeKind73(2)) {
      tok = 73;
    } else if (lookaheadAlternativeKind74(2)) {
      tok = 74;
    } else if (lookaheadAlternativeKind75(2)) {
      tok = 75;
    } else if (lookaheadAlternativeKind76(2)) {
      tok = 76;
    } else if (lookaheadAlternativeKind77(2)) {
      tok = 77;
    } else if (lookaheadAlternativeKind78(2)) {
      tok = 78;
    } else if (lookaheadAlternativeKind79(2)) {
      tok = 79;
    } else if (lookaheadAlternativeKind80(2)) {
      tok = 80;
    } else if (lookaheadAlternativeKind81(2)) {
      tok = 81;
    } else if (lookaheadAlternativeKind82(2)) {
      tok = 82;
    } else if (lookaheadAlternativeKind83(2)) {
      tok = 83;
    } else if (lookaheadAlternativeKind84(2)) {
      tok = 84;
    } else if (lookaheadAlternativeKind88(2)) {
      tok = 88;
    } else {
      // No kind matched. advance(-1) builds the detailed exception from the replayed lookaheads
      // when the next token's kind differs from -1; the bare ParseException after it is reached
      // only if that call returns. Every parse method below fails this same way.
      advance(-1);
      throw new ParseException();
    }
    // The branches only pick the kind; the single consumption happens here, and advance checks the
    // kind again.
    advance(tok);
  }

  public void parseStart() throws ParseException {
    // Input is either a body followed by EOF or EOF alone; the body test runs first.
    if (lookaheadStartWithBody(2)) {
      parseBody();
    } else if (!lookaheadStartEmpty(2)) {
      advance(-1);
      throw new ParseException();
    }
    // Both paths end here, so a body must be followed directly by the end of input.
    advance(EOF);
  }

  public void parseOptionalBlock() throws ParseException {
    // An optional prefix of a 110, a 112 or a run of 111 tokens may come before the term.
    if (lookaheadOptionalRepeated(2)) {
      parseRepeatedTokens();
    }
    parseTerm();
  }

  public void parseRepeatedTokens() throws ParseException {
    final int tok;
    // Exactly one 110 or 112, or one or more 111 tokens.
    if (lookaheadRepeatedKind110(2)) {
      tok = 110;
    } else if (lookaheadRepeatedKind112(2)) {
      tok = 112;
    } else if (lookaheadRepeatedRun(2)) {
      // The first 111 is consumed without a test because lookaheadRepeatedRun has already seen it;
      // the loop continues while another 111 follows.
      do {
        advance(111);
      } while (lookaheadRepeatedMore(2));
      // The run has consumed its own tokens, so the shared advance at the end is skipped.
      return;
    } else {
      advance(-1);
      throw new ParseException();
    }
    advance(tok);
  }

  public void parseSequenceItem() throws ParseException {
    // A term with its optional prefix, then at most one trailing 100 or 101 token.
    parseOptionalBlock();
    if (lookaheadSequenceTail(2)) {
      parseTailItem();
    }
  }

  public void parseTailItem() throws ParseException {
    final int tok;
    // Exactly one 100 or 101 token.
    if (lookaheadTailKind100(2)) {
      tok = 100;
    } else if (lookaheadTailKind101(2)) {
      tok = 101;
    } else {
      advance(-1);
      throw new ParseException();
    }
    advance(tok);
  }

  public void parseConditional() throws ParseException {
    final int tok;
    // Either a single 126 or 127, or a group opened by 128 and closed by 129 that holds one or
    // more clauses. Each clause is a CURRENCY, IDENTIFIER or QUOTED_NAME head followed by any
    // number of tokens from a fixed set.
    if (lookaheadConditionalKind126(2)) {
      tok = 126;
    } else if (lookaheadConditionalKind127(2)) {
      tok = 127;
    } else if (lookaheadConditionalClause(2)) {
      // The do-while runs at least once, so a 128 directly followed by 129 is rejected.
      advance(128);
      do {
        final int clauseTok;
        if (lookaheadClauseKind125(2)) {
          clauseTok = CURRENCY;
        } else if (lookaheadClauseKind122(2)) {
          clauseTok = IDENTIFIER;
        } else if (lookaheadClauseKind124(2)) {
          clauseTok = QUOTED_NAME;
        } else {
          advance(-1);
          throw new ParseException();
        }
        advance(clauseTok);
        // Clause tokens are consumed while one follows. The set includes 89, 90 and 91, which
        // open, close and separate bodies in parseLoop, so inside a clause they are plain tokens.
        while (lookaheadClauseMore(2)) {
          final int moreTok;
          if (lookaheadClauseMoreKind110(2)) {
            moreTok = 110;
          } else if (lookaheadClauseMoreKind99(2)) {
            moreTok = 99;
          } else if (lookaheadClauseMoreKind97(2)) {
            moreTok = 97;
          } else if (lookaheadClauseMoreKind109(2)) {
            moreTok = 109;
          } else if (lookaheadClauseMoreKind95(2)) {
            moreTok = 95;
          } else if (lookaheadClauseMoreKind96(2)) {
            moreTok = 96;
          } else if (lookaheadClauseMoreKind89(2)) {
            moreTok = 89;
          } else if (lookaheadClauseMoreKind90(2)) {
            moreTok = 90;
          } else if (lookaheadClauseMoreKind94(2)) {
            moreTok = 94;
          } else if (lookaheadClauseMoreKind93(2)) {
            moreTok = 93;
          } else if (lookaheadClauseMoreKind91(2)) {
            moreTok = 91;
          } else if (lookaheadClauseMoreKind108(2)) {
            moreTok = 108;
          } else if (lookaheadClauseMoreKind106(2)) {
            moreTok = 106;
          } else if (lookaheadClauseMoreKind104(2)) {
            moreTok = 104;
          } else if (lookaheadClauseMoreKind48(2)) {
            moreTok = NUMBER;
          } else {
            advance(-1);
            throw new ParseException();
          }
          advance(moreTok);
        }
      } while (lookaheadClause(2));
      // 129 is consumed by the shared advance at the end, like the single-token forms.
      tok = 129;
    } else {
      advance(-1);
      throw new ParseException();
    }
    advance(tok);
  }

  public void parseLoop() throws ParseException {
    // A loop group: 89, a body, any number of bodies each preceded by 91 or 92, then 90.
    advance(89);
    parseBody();
    // lookaheadLoopMore looks at the separator together with the start of the next body, so a
    // separator not followed by a body ends the loop, and advance(90) then fails on it.
    while (lookaheadLoopMore(2)) {
      final int tok;
      if (lookaheadLoopKind91(2)) {
        tok = 91;
      } else if (lookaheadLoopKind92(2)) {
        tok = 92;
      } else {
        advance(-1);
        throw new ParseException();
      }
      advance(tok);
      parseBody();
    }
    advance(90);
  }

  public void parseStatements() throws ParseException {
    // Items separated by statement tokens. After each item the loop continues only when a
    // separator and the start of another item follow; parseStatement consumes the separator and
    // the next pass parses the item.
    while (true) {
      parseSequenceItem();
      if (!lookaheadMoreStatements(2)) {
        return;
      }
      parseStatement();
    }
  }

  public void parseStatement() throws ParseException {
    final int tok;
    // One separator token chosen among distinct kinds, so the test order never changes which one
    // matches.
    if (lookaheadStatementKind93(2)) {
      tok = 93;
    } else if (lookaheadStatementKind94(2)) {
      tok = 94;
    } else if (lookaheadStatementKind95(2)) {
      tok = 95;
    } else if (lookaheadStatementKind96(2)) {
      tok = 96;
    } else if (lookaheadStatementKind99(2)) {
      tok = 99;
    } else if (lookaheadStatementKind97(2)) {
      tok = 97;
    } else if (lookaheadStatementKind98(2)) {
      tok = 98;
    } else if (lookaheadStatementKind102(2)) {
      tok = 102;
    } else if (lookaheadStatementKind103(2)) {
      tok = 103;
    } else if (lookaheadStatementKind106(2)) {
      tok = 106;
    } else if (lookaheadStatementKind107(2)) {
      tok = 107;
    } else if (lookaheadStatementKind104(2)) {
      tok = 104;
    } else if (lookaheadStatementKind105(2)) {
      tok = 105;
    } else if (lookaheadStatementKind108(2)) {
      tok = 108;
    } else if (lookaheadStatementKind109(2)) {
      tok = 109;
    } else if (lookaheadStatementKind119(2)) {
      tok = 119;
    } else if (lookaheadStatementKind117(2)) {
      tok = 117;
    } else if (lookaheadStatementKind121(2)) {
      tok = 121;
    } else if (lookaheadStatementKind113(2)) {
      tok = 113;
    } else if (lookaheadStatementKind114(2)) {
      tok = 114;
    } else if (lookaheadStatementKind115(2)) {
      tok = 115;
    } else if (lookaheadStatementKind116(2)) {
      tok = 116;
    } else if (lookaheadStatementKind118(2)) {
      tok = 118;
    } else if (lookaheadStatementKind120(2)) {
      tok = 120;
    } else {
      advance(-1);
      throw new ParseException();
    }
    advance(tok);
  }

  public void parseSimpleRule() throws ParseException {
    // Exactly 89, a body, then 90.
    advance(89);
    parseBody();
    advance(90);
  }

  public void parseBlock() throws ParseException {
    // A rule, optionally followed by a second rule, either directly or after one or more 111
    // tokens.
    parseSimpleRule();
    if (lookaheadBlockSecond(2)) {
      // When the second rule does not start right away, it must follow a run of 111 tokens, which
      // is consumed before it.
      if (!lookaheadBlockSecondPlain(2)) {
        if (!lookaheadBlockSecondPrefixed(2)) {
          advance(-1);
          throw new ParseException();
        }
        do {
          advance(111);
        } while (lookaheadBlockSecondPrefixMore(2));
      }
      parseSimpleRule();
    }
  }

  public void parse() throws ParseException, LexException {
    // Parses one complete input up to and including EOF.
    parseStart();
  }

  public void parseBody() throws ParseException {
    parseStatements();
  }

  public ParseException buildException() {
    // Sequences from an earlier failure must not leak into this report. head must still point to
    // the last good token when this runs, which is why advance restores it first.
    this.sequences.clear();
    // One flag per kind below 132, so errorIndex has to stay inside that range.
    final boolean[] expectedFlags = new boolean[132];
    // -1, as set by advance(-1), adds no direct expectation and leaves only what replay finds.
    if (this.errorIndex >= 0) {
      expectedFlags[this.errorIndex] = true;
      this.errorIndex = -1;
    }
    for (int i = 0; i < 132; i++) {
      if (expectedFlags[i]) {
        currentSeq = new int[1];
        currentSeq[0] = i;
        sequences.add(currentSeq);
      }
    }
    // Replay starts from an empty working sequence.
    seqLength = 0;
    replay();
    // Saves the sequence still held in seqBuffer, since recordExpectation only saves a sequence
    // when a later position breaks it.
    recordExpectation(0, 0);
    final int[][] result = new int[sequences.size()][];
    for (int j = 0; j < sequences.size(); j++) {
      result[j] = sequences.get(j);
    }
    // The exception receives the last consumed token, the distinct expected sequences and the
    // token image table.
    return new ParseException(head, result, ParserConstants.tokenImage);
  }

  public void parseTerm() throws ParseException {
    // Optional leading 93 or 94 token.
    if (lookaheadTermSign(2)) {
      final int tok;
      if (lookaheadTermSignKind93(2)) {
        tok = 93;
      } else if (lookaheadTermSignKind94(2)) {
        tok = 94;
      } else {
        advance(-1);
        throw new ParseException();
      }
      advance(tok);
    }
    // One or more pieces follow. Each is either a value with an optional block and an optional
    // second value, or a block with an optional value; lookaheadTermNext decides whether another
    // piece comes.
    do {
      if (lookaheadTermValueFirst(2)) {
        parseValue();
        if (lookaheadTermValueBlock(2)) {
          // The block after a value comes either directly or after a run of 111 tokens.
          if (!lookaheadTermValueBlockPlain(2)) {
            if (!lookaheadTermValueBlockPrefixed(2)) {
              advance(-1);
              throw new ParseException();
            }
            do {
              advance(111);
            } while (lookaheadTermValueBlockPrefixMore(2));
          }
          parseBlock();
        }
        // A second value may follow the same way, directly or after a 111 run.
        if (lookaheadTermValueTail(2)) {
          if (!lookaheadTermValueTailPlain(2)) {
            if (!lookaheadTermValueTailPrefixed(2)) {
              advance(-1);
              throw new ParseException();
            }
            do {
              advance(111);
            } while (lookaheadTermValueTailPrefixMore(2));
          }
          parseValue();
        }
      } else if (lookaheadTermBlockFirst(2)) {
        // A block opens with 89 through parseSimpleRule.
        parseBlock();
        // A value may follow the block, directly or after a 111 run.
        if (lookaheadTermBlockTail(2)) {
          if (!lookaheadTermBlockTailPlain(2)) {
            if (!lookaheadTermBlockTailPrefixed(2)) {
              advance(-1);
              throw new ParseException();
            }
            do {
              advance(111);
            } while (lookaheadTermBlockTailPrefixMore(2));
          }
          parseValue();
        }
      } else {
        advance(-1);
        throw new ParseException();
      }
    } while (lookaheadTermNext(2));
  }

  public void parseUnit() throws ParseException {
    final int tok;
    // Exactly one IDENTIFIER, STRING or QUOTED_NAME token.
    if (lookaheadUnitKind122(2)) {
      tok = IDENTIFIER;
    } else if (lookaheadUnitKind123(2)) {
      tok = STRING;
    } else if (lookaheadUnitKind124(2)) {
      tok = QUOTED_NAME;
    } else {
      advance(-1);
      throw new ParseException();
    }
    advance(tok);
  }

  public void parseAtom() throws ParseException {
    // Either a conditional, or a unit optionally followed by a loop group.
    if (lookaheadAtomConditional(2)) {
      parseConditional();
    } else if (lookaheadAtomUnit(2)) {
      parseUnit();
      // The loop test looks for 89 and the start of a body right after the unit.
      if (lookaheadAtomLoop(2)) {
        parseLoop();
      }
    } else {
      advance(-1);
      throw new ParseException();
    }
  }

  public void parseChain() throws ParseException {
    // Either one or more atoms joined by links, or a single alternative token.
    if (lookaheadChainAtoms(2)) {
      parseAtom();
      // Each further link is an atom directly, or a 111 run followed by an atom, a NUMBER or an
      // alternative token; the loop stops as soon as neither form follows.
      while (lookaheadChainLink(2)) {
        if (lookaheadChainLinkPlain(2)) {
          parseAtom();
        } else if (lookaheadChainLinkPrefixed(2)) {
          do {
            advance(111);
          } while (lookaheadChainLinkPrefixMore(2));
          // After the run the three forms are tested in this order: atom, NUMBER, alternative
          // token.
          if (lookaheadChainLinkAtom(2)) {
            parseAtom();
          } else if (lookaheadChainLinkKind48(2)) {
            advance(NUMBER);
          } else if (lookaheadChainLinkAlternatives(2)) {
            recognizeAlternatives();
          } else {
            advance(-1);
            throw new ParseException();
          }
        } else {
          advance(-1);
          throw new ParseException();
        }
      }
    } else if (lookaheadChainAlternatives(2)) {
      // recognizeAlternatives consumes exactly one token from its list.
      recognizeAlternatives();
    } else {
      advance(-1);
      throw new ParseException();
    }
  }

  public void parseValue() throws ParseException {
    // Two shapes: a NUMBER with an optional chain part and an optional NUMBER suffix, or a chain
    // with an optional NUMBER suffix. Either suffix may be preceded by a 111 run.
    if (lookaheadValueKind48(2)) {
      advance(NUMBER);
      // After the leading NUMBER may come a chain directly, or a 111 run and then a chain or
      // another NUMBER.
      if (lookaheadValueChain(2)) {
        if (lookaheadValueChainPlain(2)) {
          parseChain();
        } else if (lookaheadValueChainPrefixed(2)) {
          do {
            advance(111);
          } while (lookaheadValueChainPrefixMore(2));
          if (lookaheadValueChainPrefixedChain(2)) {
            parseChain();
          } else if (lookaheadValueChainPrefixedKind48(2)) {
            advance(NUMBER);
          } else {
            advance(-1);
            throw new ParseException();
          }
        } else {
          advance(-1);
          throw new ParseException();
        }
      }
      // Without a suffix the method returns here and skips the final NUMBER.
      if (!lookaheadValueSuffix(2)) {
        return;
      }
      // With a suffix, the NUMBER either follows at once or after a 111 run; both paths end at the
      // shared advance(NUMBER) at the bottom.
      if (!lookaheadValueSuffixPlain(2)) {
        if (!lookaheadValueSuffixPrefixed(2)) {
          advance(-1);
          throw new ParseException();
        }
        do {
          advance(111);
        } while (lookaheadValueSuffixPrefixMore(2));
      }
    } else if (lookaheadValueFromChain(2)) {
      parseChain();
      // The same optional suffix after a chain-led value.
      if (!lookaheadValueChainSuffix(2)) {
        return;
      }
      if (!lookaheadValueChainSuffixPlain(2)) {
        if (!lookaheadValueChainSuffixPrefixed(2)) {
          advance(-1);
          throw new ParseException();
        }
        do {
          advance(111);
        } while (lookaheadValueChainSuffixPrefixMore(2));
      }
    } else {
      advance(-1);
      throw new ParseException();
    }
    // The suffix NUMBER shared by both shapes.
    advance(NUMBER);
  }

  // Each lookahead method returns true when its scan matches the next tokens.

  private boolean lookaheadStartWithBody(final int limit) {
    // Every wrapper follows this pattern: start a scan at head with a budget of limit new tokens,
    // count the scan as a match when it returns false or throws lookaheadSuccess, and memoize the
    // attempt whatever the outcome.
    this.depth = limit;
    marker = cursor = head;
    // A false result means the grammar ran out before the budget with every token matching; the
    // thrown lookaheadSuccess means the budget ran out first, every token matching.
    try {
      return !scanStartWithBody();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      // The finally block runs after a match and after a mismatch alike, so every attempt leaves
      // an entry for replay; slot 0 here pairs with case 0 in replay.
      memoize(0, limit);
    }
  }

  /**
   * True when the next token is EOF, which lets parseStart accept an input with no body. Trace: at
   * the frontier depth drops from 2 to 1, EOF matches, the scan returns false, and memoize stamps
   * the entry at clock plus 1.
   */
  private boolean lookaheadStartEmpty(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStartEmpty();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(1, limit);
    }
  }

  /**
   * Asked after each item in parseStatements: a statement token followed by the start of another
   * item.
   */
  private boolean lookaheadMoreStatements(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanMoreStatements();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(2, limit);
    }
  }

  /**
   * True when a 100 or 101 follows the term of an item.
   */
  private boolean lookaheadSequenceTail(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanSequenceTail();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(3, limit);
    }
  }

  /**
   * True when a prefix of 110, 112 or 111 tokens comes before a term.
   */
  private boolean lookaheadOptionalRepeated(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanOptionalRepeated();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(4, limit);
    }
  }

  /**
   * This wrapper and those down to slot 28 each test one statement token for parseStatement, one
   * kind per wrapper.
   */
  private boolean lookaheadStatementKind93(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind93();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(5, limit);
    }
  }

  private boolean lookaheadStatementKind94(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind94();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(6, limit);
    }
  }

  private boolean lookaheadStatementKind95(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind95();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(7, limit);
    }
  }

  private boolean lookaheadStatementKind96(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind96();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(8, limit);
    }
  }

  private boolean lookaheadStatementKind99(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind99();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(9, limit);
    }
  }

  private boolean lookaheadStatementKind97(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind97();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(10, limit);
    }
  }

  private boolean lookaheadStatementKind98(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind98();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(11, limit);
    }
  }

  private boolean lookaheadStatementKind102(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind102();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(12, limit);
    }
  }

  private boolean lookaheadStatementKind103(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind103();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(13, limit);
    }
  }

  private boolean lookaheadStatementKind106(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind106();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(14, limit);
    }
  }

  private boolean lookaheadStatementKind107(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind107();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(15, limit);
    }
  }

  private boolean lookaheadStatementKind104(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind104();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(16, limit);
    }
  }

  private boolean lookaheadStatementKind105(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind105();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(17, limit);
    }
  }

  private boolean lookaheadStatementKind108(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind108();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(18, limit);
    }
  }

  private boolean lookaheadStatementKind109(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind109();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(19, limit);
    }
  }

  private boolean lookaheadStatementKind119(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind119();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(20, limit);
    }
  }

  private boolean lookaheadStatementKind117(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind117();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(21, limit);
    }
  }

  private boolean lookaheadStatementKind121(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind121();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(22, limit);
    }
  }

  private boolean lookaheadStatementKind113(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind113();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(23, limit);
    }
  }

  private boolean lookaheadStatementKind114(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind114();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(24, limit);
    }
  }

  private boolean lookaheadStatementKind115(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind115();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(25, limit);
    }
  }

  private boolean lookaheadStatementKind116(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind116();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(26, limit);
    }
  }

  private boolean lookaheadStatementKind118(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind118();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(27, limit);
    }
  }

  private boolean lookaheadStatementKind120(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanStatementKind120();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(28, limit);
    }
  }

  /**
   * Slots 29 and 30 test the two tail kinds for parseTailItem. Trace with 100 next: depth drops to
   * 1, the token matches, the scan returns false, and the entry is stamped at clock plus 2 minus
   * 1.
   */
  private boolean lookaheadTailKind100(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTailKind100();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(29, limit);
    }
  }

  private boolean lookaheadTailKind101(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTailKind101();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(30, limit);
    }
  }

  /**
   * Asked after each 111 in parseRepeatedTokens to decide whether another 111 follows.
   */
  private boolean lookaheadRepeatedMore(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanRepeatedMore();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(31, limit);
    }
  }

  /**
   * Slots 32 to 34 choose among the three prefix forms in parseRepeatedTokens.
   */
  private boolean lookaheadRepeatedKind110(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanRepeatedKind110();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(32, limit);
    }
  }

  private boolean lookaheadRepeatedKind112(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanRepeatedKind112();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(33, limit);
    }
  }

  /**
   * A single 111 already satisfies this scan; the loop inside only runs on until the run or the
   * budget ends.
   */
  private boolean lookaheadRepeatedRun(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanRepeatedRun();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(34, limit);
    }
  }

  /**
   * Slots 35 and 36 pick the sign kind once lookaheadTermSign, slot 37, has seen a sign.
   */
  private boolean lookaheadTermSignKind93(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermSignKind93();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(35, limit);
    }
  }

  private boolean lookaheadTermSignKind94(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermSignKind94();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(36, limit);
    }
  }

  private boolean lookaheadTermSign(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermSign();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(37, limit);
    }
  }

  /**
   * Slots 38 to 41 serve the optional block after a value in parseTerm: one more 111 in the prefix
   * run, the block right away, a 111 run then the block, and the combined test for whether any
   * block follows.
   */
  private boolean lookaheadTermValueBlockPrefixMore(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermValueBlockPrefixMore();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(38, limit);
    }
  }

  private boolean lookaheadTermValueBlockPlain(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermValueBlockPlain();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(39, limit);
    }
  }

  private boolean lookaheadTermValueBlockPrefixed(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermValueBlockPrefixed();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(40, limit);
    }
  }

  private boolean lookaheadTermValueBlock(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermValueBlock();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(41, limit);
    }
  }

  /**
   * Slots 42 to 45 use the same four-part scheme for a second value after the first value and its
   * block.
   */
  private boolean lookaheadTermValueTailPrefixMore(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermValueTailPrefixMore();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(42, limit);
    }
  }

  private boolean lookaheadTermValueTailPlain(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermValueTailPlain();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(43, limit);
    }
  }

  private boolean lookaheadTermValueTailPrefixed(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermValueTailPrefixed();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(44, limit);
    }
  }

  private boolean lookaheadTermValueTail(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermValueTail();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(45, limit);
    }
  }

  /**
   * Slots 46 to 49 use the same scheme for a value after a block-led piece.
   */
  private boolean lookaheadTermBlockTailPrefixMore(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermBlockTailPrefixMore();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(46, limit);
    }
  }

  private boolean lookaheadTermBlockTailPlain(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermBlockTailPlain();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(47, limit);
    }
  }

  private boolean lookaheadTermBlockTailPrefixed(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermBlockTailPrefixed();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(48, limit);
    }
  }

  private boolean lookaheadTermBlockTail(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermBlockTail();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(49, limit);
    }
  }

  /**
   * A piece that begins with a value, tested before the block-led form.
   */
  private boolean lookaheadTermValueFirst(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermValueFirst();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(50, limit);
    }
  }

  /**
   * A piece that begins with a block.
   */
  private boolean lookaheadTermBlockFirst(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermBlockFirst();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(51, limit);
    }
  }

  /**
   * Asked after each piece in parseTerm: does another value-led or block-led piece follow?
   */
  private boolean lookaheadTermNext(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanTermNext();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(52, limit);
    }
  }

  /**
   * Slots 53 to 56 serve the optional second rule in parseBlock, with the same four-part scheme.
   */
  private boolean lookaheadBlockSecondPrefixMore(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanBlockSecondPrefixMore();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(53, limit);
    }
  }

  private boolean lookaheadBlockSecondPlain(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanBlockSecondPlain();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(54, limit);
    }
  }

  private boolean lookaheadBlockSecondPrefixed(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanBlockSecondPrefixed();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(55, limit);
    }
  }

  private boolean lookaheadBlockSecond(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanBlockSecond();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(56, limit);
    }
  }

  /**
   * Slots 57 to 62 serve the optional part after a leading NUMBER in parseValue; the prefixed form
   * ends either in a chain or in a NUMBER.
   */
  private boolean lookaheadValueChainPrefixMore(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanValueChainPrefixMore();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(57, limit);
    }
  }

  /**
   * After the 111 run, parseValue asks this test first and the NUMBER test of slot 59 second.
   */
  private boolean lookaheadValueChainPrefixedChain(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanValueChainPrefixedChain();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(58, limit);
    }
  }

  private boolean lookaheadValueChainPrefixedKind48(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanValueChainPrefixedKind48();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(59, limit);
    }
  }

  private boolean lookaheadValueChainPlain(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanValueChainPlain();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(60, limit);
    }
  }

  private boolean lookaheadValueChainPrefixed(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanValueChainPrefixed();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(61, limit);
    }
  }

  private boolean lookaheadValueChain(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanValueChain();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(62, limit);
    }
  }

  /**
   * Slots 63 to 66 serve the NUMBER suffix of the NUMBER-led value shape.
   */
  private boolean lookaheadValueSuffixPrefixMore(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanValueSuffixPrefixMore();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(63, limit);
    }
  }

  private boolean lookaheadValueSuffixPlain(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanValueSuffixPlain();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(64, limit);
    }
  }

  private boolean lookaheadValueSuffixPrefixed(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanValueSuffixPrefixed();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(65, limit);
    }
  }

  private boolean lookaheadValueSuffix(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanValueSuffix();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(66, limit);
    }
  }

  /**
   * Slots 67 to 70 serve the same suffix after a chain-led value.
   */
  private boolean lookaheadValueChainSuffixPrefixMore(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanValueChainSuffixPrefixMore();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(67, limit);
    }
  }

  private boolean lookaheadValueChainSuffixPlain(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanValueChainSuffixPlain();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(68, limit);
    }
  }

  private boolean lookaheadValueChainSuffixPrefixed(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanValueChainSuffixPrefixed();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(69, limit);
    }
  }

  private boolean lookaheadValueChainSuffix(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanValueChainSuffix();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(70, limit);
    }
  }

  /**
   * Picks the NUMBER-led value shape; it is asked before the chain-led one.
   */
  private boolean lookaheadValueKind48(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanValueKind48();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(71, limit);
    }
  }

  /**
   * Picks the chain-led value shape.
   */
  private boolean lookaheadValueFromChain(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanValueFromChain();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(72, limit);
    }
  }

  /**
   * Asked after each atom or link in parseChain to see whether another link follows.
   */
  private boolean lookaheadChainLink(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanChainLink();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(73, limit);
    }
  }

  /**
   * One more 111 in a link's prefix run.
   */
  private boolean lookaheadChainLinkPrefixMore(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanChainLinkPrefixMore();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(74, limit);
    }
  }

  /**
   * After a link's 111 run, slots 75 to 77 pick atom, NUMBER or alternative token, in that order.
   */
  private boolean lookaheadChainLinkAtom(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanChainLinkAtom();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(75, limit);
    }
  }

  private boolean lookaheadChainLinkKind48(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanChainLinkKind48();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(76, limit);
    }
  }

  private boolean lookaheadChainLinkAlternatives(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanChainLinkAlternatives();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(77, limit);
    }
  }

  /**
   * Slots 78 and 79 tell a link that is a direct atom from one that starts with a 111 run.
   */
  private boolean lookaheadChainLinkPlain(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanChainLinkPlain();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(78, limit);
    }
  }

  private boolean lookaheadChainLinkPrefixed(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanChainLinkPrefixed();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(79, limit);
    }
  }

  /**
   * Slots 80 and 81 choose the atom-led chain over the single alternative token.
   */
  private boolean lookaheadChainAtoms(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanChainAtoms();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(80, limit);
    }
  }

  private boolean lookaheadChainAlternatives(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanChainAlternatives();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(81, limit);
    }
  }

  /**
   * After a unit, true when a loop group follows.
   */
  private boolean lookaheadAtomLoop(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAtomLoop();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(82, limit);
    }
  }

  /**
   * Slots 83 and 84 choose between a conditional and a unit.
   */
  private boolean lookaheadAtomConditional(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAtomConditional();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(83, limit);
    }
  }

  private boolean lookaheadAtomUnit(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAtomUnit();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(84, limit);
    }
  }

  /**
   * From here to slot 124 each wrapper tests one alternative token for recognizeAlternatives, in
   * the order that method asks.
   */
  private boolean lookaheadAlternativeKind87(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind87();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(85, limit);
    }
  }

  private boolean lookaheadAlternativeKind86(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind86();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(86, limit);
    }
  }

  private boolean lookaheadAlternativeKind85(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind85();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(87, limit);
    }
  }

  private boolean lookaheadAlternativeKind49(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind49();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(88, limit);
    }
  }

  private boolean lookaheadAlternativeKind50(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind50();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(89, limit);
    }
  }

  private boolean lookaheadAlternativeKind51(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind51();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(90, limit);
    }
  }

  private boolean lookaheadAlternativeKind52(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind52();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(91, limit);
    }
  }

  private boolean lookaheadAlternativeKind53(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind53();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(92, limit);
    }
  }

  private boolean lookaheadAlternativeKind54(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind54();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(93, limit);
    }
  }

  private boolean lookaheadAlternativeKind55(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind55();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(94, limit);
    }
  }

  private boolean lookaheadAlternativeKind56(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind56();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(95, limit);
    }
  }

  private boolean lookaheadAlternativeKind57(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind57();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(96, limit);
    }
  }

  private boolean lookaheadAlternativeKind58(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind58();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(97, limit);
    }
  }

  private boolean lookaheadAlternativeKind59(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind59();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(98, limit);
    }
  }

  private boolean lookaheadAlternativeKind60(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind60();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(99, limit);
    }
  }

  private boolean lookaheadAlternativeKind61(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind61();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(100, limit);
    }
  }

  private boolean lookaheadAlternativeKind62(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind62();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(101, limit);
    }
  }

  private boolean lookaheadAlternativeKind63(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind63();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(102, limit);
    }
  }

  private boolean lookaheadAlternativeKind64(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind64();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(103, limit);
    }
  }

  private boolean lookaheadAlternativeKind65(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind65();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(104, limit);
    }
  }

  private boolean lookaheadAlternativeKind66(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind66();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(105, limit);
    }
  }

  private boolean lookaheadAlternativeKind67(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind67();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(106, limit);
    }
  }

  private boolean lookaheadAlternativeKind68(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind68();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(107, limit);
    }
  }

  private boolean lookaheadAlternativeKind69(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind69();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(108, limit);
    }
  }

  private boolean lookaheadAlternativeKind70(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind70();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(109, limit);
    }
  }

  private boolean lookaheadAlternativeKind71(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind71();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(110, limit);
    }
  }

  private boolean lookaheadAlternativeKind72(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind72();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(111, limit);
    }
  }

  private boolean lookaheadAlternativeKind73(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind73();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(112, limit);
    }
  }

  private boolean lookaheadAlternativeKind74(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind74();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(113, limit);
    }
  }

  private boolean lookaheadAlternativeKind75(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind75();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(114, limit);
    }
  }

  private boolean lookaheadAlternativeKind76(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind76();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(115, limit);
    }
  }

  private boolean lookaheadAlternativeKind77(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind77();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(116, limit);
    }
  }

  private boolean lookaheadAlternativeKind78(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind78();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(117, limit);
    }
  }

  private boolean lookaheadAlternativeKind79(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind79();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(118, limit);
    }
  }

  private boolean lookaheadAlternativeKind80(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind80();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(119, limit);
    }
  }

  private boolean lookaheadAlternativeKind81(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind81();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(120, limit);
    }
  }

  private boolean lookaheadAlternativeKind82(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind82();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(121, limit);
    }
  }

  private boolean lookaheadAlternativeKind83(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind83();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(122, limit);
    }
  }

  private boolean lookaheadAlternativeKind84(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind84();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(123, limit);
    }
  }

  /**
   * Slot 124 is the last alternative test, asked after all the others fail.
   */
  private boolean lookaheadAlternativeKind88(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanAlternativeKind88();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(124, limit);
    }
  }

  /**
   * Slots 125 to 127 test the three unit kinds for parseUnit.
   */
  private boolean lookaheadUnitKind122(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanUnitKind122();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(125, limit);
    }
  }

  private boolean lookaheadUnitKind123(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanUnitKind123();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(126, limit);
    }
  }

  private boolean lookaheadUnitKind124(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanUnitKind124();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(127, limit);
    }
  }

  /**
   * Slots 128 to 130 test the three clause heads inside a 128 group.
   */
  private boolean lookaheadClauseKind125(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseKind125();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(128, limit);
    }
  }

  private boolean lookaheadClauseKind122(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseKind122();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(129, limit);
    }
  }

  private boolean lookaheadClauseKind124(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseKind124();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(130, limit);
    }
  }

  /**
   * Slot 131 asks whether one more clause token follows; slots 132 to 146 then pick which one.
   */
  private boolean lookaheadClauseMore(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseMore();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(131, limit);
    }
  }

  /**
   * First of the clause-token tests, asked in the same order as the chain in parseConditional.
   */
  private boolean lookaheadClauseMoreKind110(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseMoreKind110();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(132, limit);
    }
  }

  private boolean lookaheadClauseMoreKind99(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseMoreKind99();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(133, limit);
    }
  }

  private boolean lookaheadClauseMoreKind97(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseMoreKind97();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(134, limit);
    }
  }

  private boolean lookaheadClauseMoreKind109(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseMoreKind109();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(135, limit);
    }
  }

  private boolean lookaheadClauseMoreKind95(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseMoreKind95();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(136, limit);
    }
  }

  private boolean lookaheadClauseMoreKind96(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseMoreKind96();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(137, limit);
    }
  }

  private boolean lookaheadClauseMoreKind89(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseMoreKind89();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(138, limit);
    }
  }

  private boolean lookaheadClauseMoreKind90(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseMoreKind90();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(139, limit);
    }
  }

  private boolean lookaheadClauseMoreKind94(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseMoreKind94();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(140, limit);
    }
  }

  private boolean lookaheadClauseMoreKind93(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseMoreKind93();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(141, limit);
    }
  }

  private boolean lookaheadClauseMoreKind91(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseMoreKind91();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(142, limit);
    }
  }

  private boolean lookaheadClauseMoreKind108(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseMoreKind108();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(143, limit);
    }
  }

  private boolean lookaheadClauseMoreKind106(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseMoreKind106();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(144, limit);
    }
  }

  private boolean lookaheadClauseMoreKind104(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseMoreKind104();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(145, limit);
    }
  }

  /**
   * Last clause-token test, for NUMBER.
   */
  private boolean lookaheadClauseMoreKind48(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClauseMoreKind48();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(146, limit);
    }
  }

  /**
   * Slot 147 asks whether a new clause head follows the current clause, which keeps the 128 group
   * open.
   */
  private boolean lookaheadClause(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanClause();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(147, limit);
    }
  }

  /**
   * Slots 148 to 150 choose the conditional form; the clause form needs 128 and a clause head.
   */
  private boolean lookaheadConditionalKind126(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanConditionalKind126();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(148, limit);
    }
  }

  private boolean lookaheadConditionalKind127(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanConditionalKind127();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(149, limit);
    }
  }

  /**
   * The scan sees 128 and the first clause head, which already uses the two-token budget.
   */
  private boolean lookaheadConditionalClause(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanConditionalClause();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(150, limit);
    }
  }

  /**
   * Slot 151 asks for a separator and the start of another body inside a loop group; slots 152 and
   * 153 pick the separator.
   */
  private boolean lookaheadLoopMore(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanLoopMore();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(151, limit);
    }
  }

  /**
   * Separator 91, tested before 92.
   */
  private boolean lookaheadLoopKind91(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanLoopKind91();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(152, limit);
    }
  }

  private boolean lookaheadLoopKind92(final int limit) {
    this.depth = limit;
    marker = cursor = head;
    try {
      return !scanLoopKind92();
    } catch (final GrammarParser.LookaheadError ignored) {
      return true;
    } finally {
      memoize(153, limit);
    }
  }

  // Scan methods return true when the tokens do not match.

  private boolean scanLoop() {
    // Scans mirror the parse methods but only move cursor. With every lookahead limited to 2,
    // matching 89 and the first body token exhausts the budget, so this scan never needs the part
    // after the body.
    if (matchToken(89)) return true;
    return scanBody();
  }

  /**
   * One item, then zero or more pairs of separator and item.
   */
  private boolean scanStatements() {
    if (scanSequenceItem()) return true;
    ParseNode saved;
    // Zero-or-more idiom used throughout: remember cursor before each attempt and, after the first
    // failed attempt, put it back so the failure leaves no trace. Each successful pass here
    // consumes at least one token, so the budget ends long loops through lookaheadSuccess.
    do {
      saved = cursor;
    } while (!scanMoreStatements());
    // The failed attempt is undone, and the statements so far still count as matched.
    cursor = saved;
    return false;
  }

  /**
   * Backtracking choice among single separator tokens: a failed try may have moved cursor, so it
   * is reset to the saved node before the next try, and the first match wins.
   */
  private boolean scanStatementToken() {
    final ParseNode saved = cursor;
    if (!scanStatementKind93()) return false;
    cursor = saved;
    if (!scanStatementKind94()) return false;
    cursor = saved;
    if (!scanStatementKind95()) return false;
    cursor = saved;
    if (!scanStatementKind96()) return false;
    cursor = saved;
    if (!scanStatementKind99()) return false;
    cursor = saved;
    if (!scanStatementKind97()) return false;
    cursor = saved;
    if (!scanStatementKind98()) return false;
    cursor = saved;
    if (!scanStatementKind102()) return false;
    cursor = saved;
    if (!scanStatementKind103()) return false;
    cursor = saved;
    if (!scanStatementKind106()) return false;
    cursor = saved;
    if (!scanStatementKind107()) return false;
    cursor = saved;
    if (!scanStatementKind104()) return false;
    cursor = saved;
    if (!scanStatementKind105()) return false;
    cursor = saved;
    if (!scanStatementKind108()) return false;
    cursor = saved;
    if (!scanStatementKind109()) return false;
    cursor = saved;
    if (!scanStatementKind119()) return false;
    cursor = saved;
    if (!scanStatementKind117()) return false;
    cursor = saved;
    if (!scanStatementKind121()) return false;
    cursor = saved;
    if (!scanStatementKind113()) return false;
    cursor = saved;
    if (!scanStatementKind114()) return false;
    cursor = saved;
    if (!scanStatementKind115()) return false;
    cursor = saved;
    if (!scanStatementKind116()) return false;
    cursor = saved;
    if (!scanStatementKind118()) return false;
    cursor = saved;
    // The last alternative's result is the result of the whole choice.
    return scanStatementKind120();
  }

  private boolean scanBlock() {
    // Only the first rule of a block is scanned, which is as far as a two-token lookahead can see.
    return scanSimpleRule();
  }

  /**
   * Same shape as scanLoop: 89 and then a body, the end of which lies beyond the budget.
   */
  private boolean scanSimpleRule() {
    if (matchToken(89)) return true;
    return scanBody();
  }

  /**
   * A body is scanned as a statement list, as parseBody parses it.
   */
  private boolean scanBody() {
    return scanStatements();
  }

  private boolean scanTerm() {
    // The sign is optional: a failed sign scan only puts cursor back.
    ParseNode saved = cursor;
    if (scanTermSign()) cursor = saved;
    // The first piece is required; further pieces follow through the zero-or-more idiom.
    if (scanTermNext()) return true;
    do {
      saved = cursor;
    } while (!scanTermNext());
    cursor = saved;
    return false;
  }

  private boolean scanUnit() {
    // Same backtracking choice over the three unit kinds.
    final ParseNode saved = cursor;
    if (!scanUnitKind122()) return false;
    cursor = saved;
    if (!scanUnitKind123()) return false;
    cursor = saved;
    return scanUnitKind124();
  }

  private boolean scanChain() {
    // The atom-led chain is tried first, then the single alternative token from the same position.
    final ParseNode saved = cursor;
    if (!scanChainAtoms()) return false;
    cursor = saved;
    return scanChainAlternatives();
  }

  private boolean scanValue() {
    // NUMBER-led shape first, then chain-led, both from the saved position.
    final ParseNode saved = cursor;
    if (!scanValueKind48()) return false;
    cursor = saved;
    return scanValueFromChain();
  }

  private boolean scanAtom() {
    // Conditional first, then unit.
    final ParseNode saved = cursor;
    if (!scanAtomConditional()) return false;
    cursor = saved;
    return scanAtomUnit();
  }

  private boolean scanAlternatives() {
    // One token among the alternative kinds, with cursor reset before each try.
    final ParseNode saved = cursor;
    if (!scanAlternativeKind87()) return false;
    cursor = saved;
    if (!scanAlternativeKind86()) return false;
    cursor = saved;
    if (!scanAlternativeKind85()) return false;
    cursor = saved;
    if (!scanAlternativeKind49()) return false;
    cursor = saved;
    if (!scanAlternativeKind50()) return false;
    cursor = saved;
    if (!scanAlternativeKind51()) return false;
    cursor = saved;
    if (!scanAlternativeKind52()) return false;
    cursor = saved;
    if (!scanAlternativeKind53()) return false;
    cursor = saved;
    if (!scanAlternativeKind54()) return false;
    cursor = saved;
    if (!scanAlternativeKind55()) return false;
    cursor = saved;
    if (!scanAlternativeKind56()) return false;
    cursor = saved;
    if (!scanAlternativeKind57()) return false;
    cursor = saved;
    if (!scanAlternativeKind58()) return false;
    cursor = saved;
    if (!scanAlternativeKind59()) return false;
    cursor = saved;
    if (!scanAlternativeKind60()) return false;
    cursor = saved;
    if (!scanAlternativeKind61()) return false;
    cursor = saved;
    if (!scanAlternativeKind62()) return false;
    cursor = saved;
    if (!scanAlternativeKind63()) return false;
    cursor = saved;
    if (!scanAlternativeKind64()) return false;
    cursor = saved;
    if (!scanAlternativeKind65()) return false;
    cursor = saved;
    if (!scanAlternativeKind66()) return false;
    cursor = saved;
    if (!scanAlternativeKind67()) return false;
    cursor = saved;
    if (!scanAlternativeKind68()) return false;
    cursor = saved;
    if (!scanAlternativeKind69()) return false;
    cursor = saved;
    if (!scanAlternativeKind70()) return false;
    cursor = saved;
    if (!scanAlternativeKind71()) return false;
    cursor = saved;
    if (!scanAlternativeKind72()) return false;
    cursor = saved;
    if (!scanAlternativeKind73()) return false;
    cursor = saved;
    if (!scanAlternativeKind74()) return false;
    cursor = saved;
    if (!scanAlternativeKind75()) return false;
    cursor = saved;
    if (!scanAlternativeKind76()) return false;
    cursor = saved;
    if (!scanAlternativeKind77()) return false;
    cursor = saved;
    if (!scanAlternativeKind78()) return false;
    cursor = saved;
    if (!scanAlternativeKind79()) return false;
    cursor = saved;
    if (!scanAlternativeKind80()) return false;
    cursor = saved;
    if (!scanAlternativeKind81()) return false;
    cursor = saved;
    if (!scanAlternativeKind82()) return false;
    cursor = saved;
    if (!scanAlternativeKind83()) return false;
    cursor = saved;
    if (!scanAlternativeKind84()) return false;
    cursor = saved;
    // The last alternative decides the result when every earlier one failed.
    return scanAlternativeKind88();
  }

  private boolean scanOptionalBlock() {
    // The prefix is optional, so a failed prefix scan only resets cursor before the term.
    final ParseNode saved = cursor;
    if (scanOptionalRepeated()) cursor = saved;
    return scanTerm();
  }

  private boolean scanRepeatedTokens() {
    // One 110, one 112, or a run of 111 tokens, tried in that order.
    final ParseNode saved = cursor;
    if (!scanRepeatedKind110()) return false;
    cursor = saved;
    if (!scanRepeatedKind112()) return false;
    cursor = saved;
    return scanRepeatedRun();
  }

  private boolean scanSequenceItem() {
    // A failed term fails the item.
    if (scanOptionalBlock()) return true;
    final ParseNode saved = cursor;
    // The tail is optional: its failure restores cursor and the item still counts as matched.
    if (scanSequenceTail()) cursor = saved;
    return false;
  }

  private boolean scanTailItem() {
    // One 100 or 101 token.
    final ParseNode saved = cursor;
    if (!scanTailKind100()) return false;
    cursor = saved;
    return scanTailKind101();
  }

  private boolean scanConditional() {
    // 126, 127, or a full clause group, each tried from the saved position.
    final ParseNode saved = cursor;
    if (!scanConditionalKind126()) return false;
    cursor = saved;
    if (!scanConditionalKind127()) return false;
    cursor = saved;
    return scanConditionalClause();
  }

  private boolean scanStartWithBody() {
    // A body, then EOF.
    if (scanBody()) return true;
    // A one-token body followed by EOF uses the full budget of 2 and ends with lookaheadSuccess on
    // EOF.
    return matchToken(EOF);
  }

  private boolean scanStartEmpty() {
    // EOF as the very next token.
    return matchToken(EOF);
  }

  private boolean scanMoreStatements() {
    // A separator followed by the start of another item, the same pair parseStatements reads next.
    if (scanStatementToken()) return true;
    return scanSequenceItem();
  }

  private boolean scanSequenceTail() {
    // Scanned through scanTailItem, the same way parseSequenceItem reaches parseTailItem.
    return scanTailItem();
  }

  private boolean scanOptionalRepeated() {
    // Scanned through scanRepeatedTokens, matching parseOptionalBlock.
    return scanRepeatedTokens();
  }

  private boolean scanStatementKind93() {
    // Single-token scans for the separators; scanStatementToken and the statement wrappers share
    // them.
    return matchToken(93);
  }

  private boolean scanStatementKind94() {
    return matchToken(94);
  }

  private boolean scanStatementKind95() {
    return matchToken(95);
  }

  private boolean scanStatementKind96() {
    return matchToken(96);
  }

  private boolean scanStatementKind99() {
    return matchToken(99);
  }

  private boolean scanStatementKind97() {
    return matchToken(97);
  }

  private boolean scanStatementKind98() {
    return matchToken(98);
  }

  private boolean scanStatementKind102() {
    return matchToken(102);
  }

  private boolean scanStatementKind103() {
    return matchToken(103);
  }

  private boolean scanStatementKind106() {
    return matchToken(106);
  }

  private boolean scanStatementKind107() {
    return matchToken(107);
  }

  private boolean scanStatementKind104() {
    return matchToken(104);
  }

  private boolean scanStatementKind105() {
    return matchToken(105);
  }

  private boolean scanStatementKind108() {
    return matchToken(108);
  }

  private boolean scanStatementKind109() {
    return matchToken(109);
  }

  private boolean scanStatementKind119() {
    return matchToken(119);
  }

  private boolean scanStatementKind117() {
    return matchToken(117);
  }

  private boolean scanStatementKind121() {
    return matchToken(121);
  }

  private boolean scanStatementKind113() {
    return matchToken(113);
  }

  private boolean scanStatementKind114() {
    return matchToken(114);
  }

  private boolean scanStatementKind115() {
    return matchToken(115);
  }

  private boolean scanStatementKind116() {
    return matchToken(116);
  }

  private boolean scanStatementKind118() {
    return matchToken(118);
  }

  private boolean scanStatementKind120() {
    return matchToken(120);
  }

  private boolean scanTailKind100() {
    // Single-token scans for the two tail kinds.
    return matchToken(100);
  }

  private boolean scanTailKind101() {
    return matchToken(101);
  }

  private boolean scanRepeatedMore() {
    // One 111; also reused by scanRepeatedRun for each extra token of a run.
    return matchToken(111);
  }

  private boolean scanRepeatedKind110() {
    return matchToken(110);
  }

  private boolean scanRepeatedKind112() {
    return matchToken(112);
  }

  private boolean scanRepeatedRun() {
    // One required 111, then zero or more more.
    if (scanRepeatedMore()) return true;
    ParseNode saved;
    do {
      saved = cursor;
    } while (!scanRepeatedMore());
    cursor = saved;
    return false;
  }

  private boolean scanTermSignKind93() {
    return matchToken(93);
  }

  private boolean scanTermSignKind94() {
    return matchToken(94);
  }

  private boolean scanTermSign() {
    // 93 first, then 94 from the same position.
    final ParseNode saved = cursor;
    if (!scanTermSignKind93()) return false;
    cursor = saved;
    return scanTermSignKind94();
  }

  private boolean scanTermValueBlockPrefixMore() {
    return matchToken(111);
  }

  private boolean scanTermValueBlockPlain() {
    return scanBlock();
  }

  private boolean scanTermValueBlockPrefixed() {
    // At least one 111, further 111 tokens while they match, then a block starting after the last
    // matched 111.
    if (scanTermValueBlockPrefixMore()) return true;
    ParseNode saved;
    do {
      saved = cursor;
    } while (!scanTermValueBlockPrefixMore());
    cursor = saved;
    return scanBlock();
  }

  private boolean scanTermValueBlock() {
    // The direct block is tried first, then the prefixed form from the same start.
    final ParseNode saved = cursor;
    if (!scanTermValueBlockPlain()) return false;
    cursor = saved;
    return scanTermValueBlockPrefixed();
  }

  private boolean scanTermValueTailPrefixMore() {
    return matchToken(111);
  }

  private boolean scanTermValueTailPlain() {
    return scanValue();
  }

  private boolean scanTermValueTailPrefixed() {
    // Same run-then-item scheme with a value after the 111 tokens.
    if (scanTermValueTailPrefixMore()) return true;
    ParseNode saved;
    do {
      saved = cursor;
    } while (!scanTermValueTailPrefixMore());
    cursor = saved;
    return scanValue();
  }

  private boolean scanTermValueTail() {
    // The direct value is tried first, then the prefixed form.
    final ParseNode saved = cursor;
    if (!scanTermValueTailPlain()) return false;
    cursor = saved;
    return scanTermValueTailPrefixed();
  }

  private boolean scanTermBlockTailPrefixMore() {
    return matchToken(111);
  }

  private boolean scanTermBlockTailPlain() {
    return scanValue();
  }

  private boolean scanTermBlockTailPrefixed() {
    // Same run-then-value scheme for the value after a block-led piece.
    if (scanTermBlockTailPrefixMore()) return true;
    ParseNode saved;
    do {
      saved = cursor;
    } while (!scanTermBlockTailPrefixMore());
    cursor = saved;
    return scanValue();
  }

  private boolean scanTermBlockTail() {
    // Direct value first, then the prefixed form.
    final ParseNode saved = cursor;
    if (!scanTermBlockTailPlain()) return false;
    cursor = saved;
    return scanTermBlockTailPrefixed();
  }

  private boolean scanTermValueFirst() {
    // The leading value is required.
    if (scanValue()) return true;
    final ParseNode saved = cursor;
    // A failed optional block leaves cursor right after the value.
    if (scanTermValueBlock()) cursor = saved;
    // afterBlock is the position after the block when it matched, or after the value when it did
    // not, so the optional second value is scanned from the right place.
    final ParseNode afterBlock = cursor;
    if (scanTermValueTail()) cursor = afterBlock;
    return false;
  }

  private boolean scanTermBlockFirst() {
    // Block-led piece; like scanBlock it sees only the first rule.
    return scanBlock();
  }

  private boolean scanTermNext() {
    // Value-led piece first, then block-led, both from the saved position.
    final ParseNode saved = cursor;
    if (!scanTermValueFirst()) return false;
    cursor = saved;
    return scanTermBlockFirst();
  }

  private boolean scanBlockSecondPrefixMore() {
    return matchToken(111);
  }

  private boolean scanBlockSecondPlain() {
    // The second rule right away.
    return scanSimpleRule();
  }

  private boolean scanBlockSecondPrefixed() {
    // At least one 111, then the second rule after the last matched 111.
    if (scanBlockSecondPrefixMore()) return true;
    ParseNode saved;
    do {
      saved = cursor;
    } while (!scanBlockSecondPrefixMore());
    cursor = saved;
    return scanSimpleRule();
  }

  private boolean scanBlockSecond() {
    // Direct second rule first, then the prefixed form.
    final ParseNode saved = cursor;
    if (!scanBlockSecondPlain()) return false;
    cursor = saved;
    return scanBlockSecondPrefixed();
  }

  private boolean scanValueChainPrefixMore() {
    return matchToken(111);
  }

  private boolean scanValueChainPrefixedChain() {
    // Chain after the 111 run, tried before a lone NUMBER.
    return scanChain();
  }

  private boolean scanValueChainPrefixedKind48() {
    return matchToken(NUMBER);
  }

  private boolean scanValueChainPlain() {
    // The chain directly after the leading NUMBER.
    return scanChain();
  }

  private boolean scanValueChainPrefixed() {
    // At least one 111 before the chain or NUMBER.
    if (scanValueChainPrefixMore()) return true;
    ParseNode saved;
    do {
      saved = cursor;
    } while (!scanValueChainPrefixMore());
    // saved is the position after the last matched 111, so both the chain and the NUMBER are tried
    // from there.
    cursor = saved;
    if (!scanValueChainPrefixedChain()) return false;
    cursor = saved;
    return scanValueChainPrefixedKind48();
  }

  private boolean scanValueChain() {
    // Direct chain first, then the prefixed form.
    final ParseNode saved = cursor;
    if (!scanValueChainPlain()) return false;
    cursor = saved;
    return scanValueChainPrefixed();
  }

  private boolean scanValueSuffixPrefixMore() {
    return matchToken(111);
  }

  private boolean scanValueSuffixPlain() {
    // The suffix NUMBER right away.
    return matchToken(NUMBER);
  }

  private boolean scanValueSuffixPrefixed() {
    // At least one 111, then the suffix NUMBER.
    if (scanValueSuffixPrefixMore()) return true;
    ParseNode saved;
    do {
      saved = cursor;
    } while (!scanValueSuffixPrefixMore());
    cursor = saved;
    return matchToken(NUMBER);
  }

  private boolean scanValueSuffix() {
    // Direct NUMBER first, then the prefixed form.
    final ParseNode saved = cursor;
    if (!scanValueSuffixPlain()) return false;
    cursor = saved;
    return scanValueSuffixPrefixed();
  }

  private boolean scanValueChainSuffixPrefixMore() {
    return matchToken(111);
  }

  private boolean scanValueChainSuffixPlain() {
    // The suffix NUMBER of a chain-led value, right away.
    return matchToken(NUMBER);
  }

  private boolean scanValueChainSuffixPrefixed() {
    // A 111 run, then the suffix NUMBER.
    if (scanValueChainSuffixPrefixMore()) return true;
    ParseNode saved;
    do {
      saved = cursor;
    } while (!scanValueChainSuffixPrefixMore());
    cursor = saved;
    return matchToken(NUMBER);
  }

  private boolean scanValueChainSuffix() {
    // Direct NUMBER first, then the prefixed form.
    final ParseNode saved = cursor;
    if (!scanValueChainSuffixPlain()) return false;
    cursor = saved;
    return scanValueChainSuffixPrefixed();
  }

  private boolean scanValueKind48() {
    // The leading NUMBER is required.
    if (matchToken(NUMBER)) return true;
    final ParseNode saved = cursor;
    // A failed optional chain part leaves cursor right after the NUMBER.
    if (scanValueChain()) cursor = saved;
    // afterChain is the position after the chain part when it matched, or after the NUMBER when it
    // did not, so the optional suffix is scanned from there.
    final ParseNode afterChain = cursor;
    if (scanValueSuffix()) cursor = afterChain;
    return false;
  }

  private boolean scanValueFromChain() {
    // A chain, then an optional suffix whose failure only restores cursor.
    if (scanChain()) return true;
    final ParseNode saved = cursor;
    if (scanValueChainSuffix()) cursor = saved;
    return false;
  }

  private boolean scanChainLink() {
    // A direct atom link first, then the 111-prefixed form.
    final ParseNode saved = cursor;
    if (!scanChainLinkPlain()) return false;
    cursor = saved;
    return scanChainLinkPrefixed();
  }

  private boolean scanChainLinkPrefixMore() {
    return matchToken(111);
  }

  private boolean scanChainLinkAtom() {
    // Atom after a link's 111 run.
    return scanAtom();
  }

  private boolean scanChainLinkKind48() {
    // NUMBER after a link's 111 run.
    return matchToken(NUMBER);
  }

  private boolean scanChainLinkAlternatives() {
    // Alternative token after a link's 111 run.
    return scanAlternatives();
  }

  private boolean scanChainLinkPlain() {
    // An atom directly as the next link.
    return scanAtom();
  }

  private boolean scanChainLinkPrefixed() {
    // At least one 111 begins a prefixed link.
    if (scanChainLinkPrefixMore()) return true;
    ParseNode saved;
    do {
      saved = cursor;
    } while (!scanChainLinkPrefixMore());
    // From the position after the last matched 111, atom, NUMBER and alternative token are tried
    // in turn, cursor reset before each.
    cursor = saved;
    if (!scanChainLinkAtom()) return false;
    cursor = saved;
    if (!scanChainLinkKind48()) return false;
    cursor = saved;
    return scanChainLinkAlternatives();
  }

  private boolean scanChainAtoms() {
    // The first atom is required.
    if (scanAtom()) return true;
    ParseNode saved;
    do {
      saved = cursor;
    } while (!scanChainLink());
    // Links follow while they match; the failed attempt is undone.
    cursor = saved;
    return false;
  }

  private boolean scanChainAlternatives() {
    // A single alternative token as the whole chain.
    return scanAlternatives();
  }

  private boolean scanAtomLoop() {
    // A loop group after a unit.
    return scanLoop();
  }

  private boolean scanAtomConditional() {
    // Conditional atom.
    return scanConditional();
  }

  private boolean scanAtomUnit() {
    // A unit, then an optional loop group whose failure only restores cursor.
    if (scanUnit()) return true;
    final ParseNode saved = cursor;
    if (scanAtomLoop()) cursor = saved;
    return false;
  }

  private boolean scanAlternativeKind87() {
    // Single-token scans for the alternative kinds; scanAlternatives and the alternative wrappers
    // share them.
    return matchToken(87);
  }

  private boolean scanAlternativeKind86() {
    return matchToken(86);
  }

  private boolean scanAlternativeKind85() {
    return matchToken(85);
  }

  private boolean scanAlternativeKind49() {
    return matchToken(49);
  }

  private boolean scanAlternativeKind50() {
    return matchToken(50);
  }

  private boolean scanAlternativeKind51() {
    return matchToken(51);
  }

  private boolean scanAlternativeKind52() {
    return matchToken(52);
  }

  private boolean scanAlternativeKind53() {
    return matchToken(53);
  }

  private boolean scanAlternativeKind54() {
    return matchToken(54);
  }

  private boolean scanAlternativeKind55() {
    return matchToken(55);
  }

  private boolean scanAlternativeKind56() {
    return matchToken(56);
  }

  private boolean scanAlternativeKind57() {
    return matchToken(57);
  }

  private boolean scanAlternativeKind58() {
    return matchToken(58);
  }

  private boolean scanAlternativeKind59() {
    return matchToken(59);
  }

  private boolean scanAlternativeKind60() {
    return matchToken(60);
  }

  private boolean scanAlternativeKind61() {
    return matchToken(61);
  }

  private boolean scanAlternativeKind62() {
    return matchToken(62);
  }

  private boolean scanAlternativeKind63() {
    return matchToken(63);
  }

  private boolean scanAlternativeKind64() {
    return matchToken(64);
  }

  private boolean scanAlternativeKind65() {
    return matchToken(65);
  }

  private boolean scanAlternativeKind66() {
    return matchToken(66);
  }

  private boolean scanAlternativeKind67() {
    return matchToken(67);
  }

  private boolean scanAlternativeKind68() {
    return matchToken(68);
  }

  private boolean scanAlternativeKind69() {
    return matchToken(69);
  }

  private boolean scanAlternativeKind70() {
    return matchToken(70);
  }

  private boolean scanAlternativeKind71() {
    return matchToken(71);
  }

  private boolean scanAlternativeKind72() {
    return matchToken(72);
  }

  private boolean scanAlternativeKind73() {
    return matchToken(73);
  }

  private boolean scanAlternativeKind74() {
    return matchToken(74);
  }

  private boolean scanAlternativeKind75() {
    return matchToken(75);
  }

  private boolean scanAlternativeKind76() {
    return matchToken(76);
  }

  private boolean scanAlternativeKind77() {
    return matchToken(77);
  }

  private boolean scanAlternativeKind78() {
    return matchToken(78);
  }

  private boolean scanAlternativeKind79() {
    return matchToken(79);
  }

  private boolean scanAlternativeKind80() {
    return matchToken(80);
  }

  private boolean scanAlternativeKind81() {
    return matchToken(81);
  }

  private boolean scanAlternativeKind82() {
    return matchToken(82);
  }

  private boolean scanAlternativeKind83() {
    return matchToken(83);
  }

  private boolean scanAlternativeKind84() {
    return matchToken(84);
  }

  private boolean scanAlternativeKind88() {
    // Last alternative, tried only after all others fail in scanAlternatives.
    return matchToken(88);
  }

  private boolean scanUnitKind122() {
    // Unit kinds, each matched through its named constant.
    return matchToken(IDENTIFIER);
  }

  private boolean scanUnitKind123() {
    return matchToken(STRING);
  }

  private boolean scanUnitKind124() {
    return matchToken(QUOTED_NAME);
  }

  private boolean scanClauseKind125() {
    // Clause heads, each matched through its named constant.
    return matchToken(CURRENCY);
  }

  private boolean scanClauseKind122() {
    return matchToken(IDENTIFIER);
  }

  private boolean scanClauseKind124() {
    return matchToken(QUOTED_NAME);
  }

  private boolean scanClauseMore() {
    // Any one clause token, tried in the same order as in parseConditional, with cursor reset
    // before each try.
    final ParseNode saved = cursor;
    if (!scanClauseMoreKind110()) return false;
    cursor = saved;
    if (!scanClauseMoreKind99()) return false;
    cursor = saved;
    if (!scanClauseMoreKind97()) return false;
    cursor = saved;
    if (!scanClauseMoreKind109()) return false;
    cursor = saved;
    if (!scanClauseMoreKind95()) return false;
    cursor = saved;
    if (!scanClauseMoreKind96()) return false;
    cursor = saved;
    if (!scanClauseMoreKind89()) return false;
    cursor = saved;
    if (!scanClauseMoreKind90()) return false;
    cursor = saved;
    if (!scanClauseMoreKind94()) return false;
    cursor = saved;
    if (!scanClauseMoreKind93()) return false;
    cursor = saved;
    if (!scanClauseMoreKind91()) return false;
    cursor = saved;
    if (!scanClauseMoreKind108()) return false;
    cursor = saved;
    if (!scanClauseMoreKind106()) return false;
    cursor = saved;
    if (!scanClauseMoreKind104()) return false;
    cursor = saved;
    // The NUMBER test closes the chain and gives the final result.
    return scanClauseMoreKind48();
  }

  private boolean scanClauseMoreKind110() {
    // Single-token scans for the clause tokens.
    return matchToken(110);
  }

  private boolean scanClauseMoreKind99() {
    return matchToken(99);
  }

  private boolean scanClauseMoreKind97() {
    return matchToken(97);
  }

  private boolean scanClauseMoreKind109() {
    return matchToken(109);
  }

  private boolean scanClauseMoreKind95() {
    return matchToken(95);
  }

  private boolean scanClauseMoreKind96() {
    return matchToken(96);
  }

  private boolean scanClauseMoreKind89() {
    return matchToken(89);
  }

  private boolean scanClauseMoreKind90() {
    return matchToken(90);
  }

  private boolean scanClauseMoreKind94() {
    return matchToken(94);
  }

  private boolean scanClauseMoreKind93() {
    return matchToken(93);
  }

  private boolean scanClauseMoreKind91() {
    return matchToken(91);
  }

  private boolean scanClauseMoreKind108() {
    return matchToken(108);
  }

  private boolean scanClauseMoreKind106() {
    return matchToken(106);
  }

  private boolean scanClauseMoreKind104() {
    return matchToken(104);
  }

  private boolean scanClauseMoreKind48() {
    // NUMBER as a clause token.
    return matchToken(NUMBER);
  }

  private boolean scanClause() {
    // The three heads are tried in turn from start.
    final ParseNode start = cursor;
    // The nested ifs return true only when every head fails; a matching head drops through to the
    // loop of clause tokens.
    if (scanClauseKind125()) {
      cursor = start;
      if (scanClauseKind122()) {
        cursor = start;
        if (scanClauseKind124()) {
          return true;
        }
      }
    }
    // Clause tokens follow while they match; the failed attempt is undone.
    ParseNode saved;
    do {
      saved = cursor;
    } while (!scanClauseMore());
    cursor = saved;
    return false;
  }

  private boolean scanConditionalKind126() {
    // Single-token forms of a conditional.
    return matchToken(126);
  }

  private boolean scanConditionalKind127() {
    return matchToken(127);
  }

  private boolean scanConditionalClause() {
    // 128 must open the clause group.
    if (matchToken(128)) return true;
    // At least one clause is required; the closing 129 lies beyond a two-token budget.
    if (scanClause()) return true;
    ParseNode saved;
    do {
      saved = cursor;
    } while (!scanClause());
    cursor = saved;
    return false;
  }

  private boolean scanLoopMore() {
    // Separator 91 or 92, cursor reset between the tries.
    final ParseNode saved = cursor;
    if (scanLoopKind91()) {
      cursor = saved;
      if (scanLoopKind92()) {
        return true;
      }
    }
    // The start of the next body after the separator.
    return scanBody();
  }

  private boolean scanLoopKind91() {
    // The two separators.
    return matchToken(91);
  }

  private boolean scanLoopKind92() {
    return matchToken(92);
  }

  private static void initEmptySetA() {
    // Each of these initializers sets its field to a zero-length array.
    emptySetA = new int[0];
  }

  private static void initEmptySetB() {
    emptySetB = new int[0];
  }

  private static void initEmptySetC() {
    emptySetC = new int[0];
  }

  private static void initEmptySetD() {
    emptySetD = new int[0];
  }

  private static void initEmptySetE() {
    emptySetE = new int[0];
  }

  /**
   * One memoized lookahead attempt, linked to the other attempts recorded under the same slot.
   */
  static final class ChoiceEntry {
    /**
     * Clock value up to which the attempt reaches unconsumed tokens; replay reruns it only while
     * stamp is above clock, and memoize reuses the entry once it is not.
     */
    int stamp;
    /**
     * Head token at the time of the attempt, where replay restarts the scan; the sweep in advance
     * clears it once the entry is stale.
     */
    ParseNode node;
    /**
     * Budget the attempt started with, restored as depth on replay.
     */
    int limit;
    /**
     * Next attempt in the same slot, or null at the end of the chain.
     */
    GrammarParser.ChoiceEntry next;
  }

  /**
   * Thrown only to unwind scans. As an Error it passes catch blocks written for Exception and
   * needs no throws clause on the scan methods.
   */
  private static final class LookaheadError extends Error {
    @Override
    public Throwable fillInStackTrace() {
      // Returning this skips capturing the stack, which keeps the shared instance cheap to throw
      // and free of any one caller's trace.
      return this;
    }
  }

}
