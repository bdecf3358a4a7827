package info.alvomex.animalshogi.midlet;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The rules the jobs rest on: Board.search and Board.play, Phase.repeat3 and Phase.prevPhase,
 * and the key maps of GameController.
 */
public class RulesTest implements PieceConst {

	private static Board board(int[] cells) {
		Board board = new Board();
		board.board = cells;
		return board;
	}

	@Test
	public void searchListsMovesAndDropsOfTheSideOnly() {
		Board board = new Board();
		Hands hands = board.search(1, new int[] {hiyoko2, 0, 0, 0, 0, 0, 0});
		int drops = 0;
		for (int i = 0; i < hands.size(); i++) {
			Hand hand = hands.get(i);
			assertEquals(1, hand.getPiece() % 2);
			int target = board.board[hand.getTo()];
			assertTrue(target == 0 || target % 2 == 0);
			if (hand.getFrom() == 13) {
				assertEquals(0, target);
				drops++;
			}
		}
		// one drop on each of the four empty cells
		assertEquals(4, drops);
	}

	@Test
	public void capturesGoToTheCapturersHandSlots() {
		Board board = new Board();
		int[] first = new int[8];
		int[] second = new int[8];
		assertEquals(-1, board.play(new Hand(4, 7, hiyoko1), first, -1));
		assertEquals(hiyoko1, first[0]);
		// a にわとり goes back as ひよこ, into the second slot of the pair
		board.board[5] = niwatori2;
		board.play(new Hand(2, 5, kirin1), first, -1);
		assertEquals(hiyoko1, first[1]);
		// 後手 takes a ぞう into slots 2-3 with its own code
		board.board[8] = zou1;
		board.play(new Hand(11, 8, zou2), second, -1);
		assertEquals(zou2, second[2]);
	}

	@Test
	public void hiyokoPromotesOnTheFarRowButNotWhenDropped() {
		Board board = board(new int[12]);
		board.board[8] = hiyoko1;
		board.board[3] = hiyoko2;
		board.play(new Hand(8, 11, hiyoko1), new int[8], -1);
		assertEquals(niwatori1, board.board[11]);
		board.play(new Hand(3, 0, hiyoko2), new int[8], -1);
		assertEquals(niwatori2, board.board[0]);
		int[] held = {hiyoko1, 0, 0, 0, 0, 0, 0};
		board.play(new Hand(12, 10, hiyoko1), held, -1);
		assertEquals(hiyoko1, board.board[10]);
		assertEquals(0, held[0]);
	}

	@Test
	public void capturingALionWins() {
		Board board = new Board();
		board.board[7] = hiyoko1;
		int[] first = new int[8];
		assertEquals(2, board.play(new Hand(7, 10, hiyoko1), first, -1));
		assertEquals(lion1, first[6]);
		board = new Board();
		board.board[4] = hiyoko2;
		assertEquals(3, board.play(new Hand(4, 1, hiyoko2), new int[8], -1));
	}

	@Test
	public void tryWinsOnlyWhenTheLionIsNotTakenAtOnce() {
		int[] cells = new int[12];
		cells[7] = lion1;
		cells[0] = lion2;
		Board board = board(cells);
		int victory = board.play(new Hand(7, 10, lion1), new int[8], -1);
		assertEquals(0, victory);
		assertEquals(2, board.play(new Hand(0, 1, lion2), new int[8], victory));
		// the same try, but 後手 takes the lion
		cells = new int[12];
		cells[7] = lion1;
		cells[11] = kirin2;
		board = board(cells);
		victory = board.play(new Hand(7, 10, lion1), new int[8], -1);
		assertEquals(3, board.play(new Hand(11, 10, kirin2), new int[8], victory));
		// 後手's try on row 0-2
		cells = new int[12];
		cells[4] = lion2;
		assertEquals(1, board(cells).play(new Hand(4, 1, lion2), new int[8], -1));
	}

	/** Plays hands for the side to move, changing sides after each, as GameController does. */
	private static int play(Phase phase, int[][] hands) {
		int victory = -1;
		for (int i = 0; i < hands.length; i++) {
			victory = phase.play(new Hand(hands[i][0], hands[i][1], hands[i][2]));
			phase.changeSide();
		}
		return victory;
	}

	private static final int[][] KIRINS_OUT_AND_BACK = {{2, 5, kirin1}, {9, 6, kirin2}, {5, 2, kirin1}, {6, 9, kirin2}};

	@Test
	public void thirdRepetitionIsADrawAndStopsPlay() {
		Phase phase = new Phase();
		assertEquals(-1, play(phase, KIRINS_OUT_AND_BACK));
		assertEquals(4, play(phase, KIRINS_OUT_AND_BACK));
		int[] before = Phase.clone(phase.getBoard().board);
		assertEquals(4, phase.play(new Hand(2, 5, kirin1)));
		assertArrayEquals(before, phase.getBoard().board);
	}

	@Test
	public void prevPhaseRestoresTwoRecordsBack() {
		Phase phase = new Phase();
		play(phase, new int[][] {{4, 7, hiyoko1}});
		phase.prevPhase();
		assertEquals(2, phase.getRecords().size());
		assertEquals(hiyoko1, phase.getBoard().board[7]);
		play(phase, new int[][] {{10, 7, lion2}, {2, 5, kirin1}, {9, 6, kirin2}});
		Hands hands = phase.prevPhase();
		// records 0-4: record 2 comes back, after 後手's lion took the ひよこ, 先手 to move
		assertEquals(3, phase.getRecords().size());
		assertEquals(lion2, phase.getBoard().board[7]);
		assertEquals(kirin1, phase.getBoard().board[2]);
		assertEquals(hiyoko1, phase.getPieces()[0][0]);
		assertEquals(hiyoko2, phase.getPieces()[1][0]);
		assertEquals(0, phase.getSide());
		assertEquals(0, hands.get(0).getPiece() % 2);
		// with three records the start position comes back, not the current one
		phase = new Phase();
		play(phase, new int[][] {{2, 5, kirin1}, {9, 6, kirin2}});
		phase.prevPhase();
		assertArrayEquals(new Board().board, phase.getBoard().board);
	}

	@Test
	public void keysMapToBoardCellsAndHandSlots() {
		// keypad rows 1-3, 4-6, 7-9 and *0# over board rows 1 to 4
		assertEquals(9, GameController.keyCode2index('1'));
		assertEquals(7, GameController.keyCode2index('5'));
		assertEquals(2, GameController.keyCode2index('#'));
		// in the hand area: 1-6 for 後手 (12-17), 7 8 9 * 0 # for 先手 (18-23)
		assertEquals(17, GameController.keyCode2index2('6'));
		assertEquals(18, GameController.keyCode2index2('7'));
		assertEquals(21, GameController.keyCode2index2('*'));
	}

	@Test
	public void cursorCrossesIntoTheHandAreaAndStopsAtEdges() {
		assertEquals(21, GameController.rightKey(2));
		assertEquals(8, GameController.leftKey(15));
		assertEquals(7, GameController.upKey(4));
		assertEquals(15, GameController.upKey(18));
		assertEquals(21, GameController.downKey(18));
		assertEquals(10, GameController.upKey(10));
		assertEquals(23, GameController.rightKey(23));
		assertEquals(-1, GameController.leftKey(-1));
	}
}
