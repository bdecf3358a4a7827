/*
 * Each test plays one user job by pressing keys through MIDletDriver, then reads the controller,
 * board cells, move records and canvas message. All tests share one running MIDlet and run in name
 * order. Only job01 sees the untouched start screen; every later job first starts a fresh match
 * with newMatch. The helpers reach through the controller's game phase to get the board, the
 * records and the latest recorded hand.
 */
package info.alvomex.animalshogi.midlet;

import static info.alvomex.animalshogi.midlet.MIDletDriver.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One test a job of the MIDlet, each started from the keys as a user starts it. The MIDlet runs
 * once for the class, so job 1 comes first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest implements PieceConst {

	private static int[] board(GameController controller) {
		return controller.game.phase.getBoard().board;
	}

	private static Records records(GameController controller) {
		return controller.game.phase.getRecords();
	}

	/**
	 * Record 0 exists before any move, since one record is left after undoing to the start, so the
	 * last index holds the newest hand.
	 */
	private static Hand lastHand(GameController controller) {
		return records(controller).get(records(controller).size() - 1).hand;
	}

	@Test
	public void job01Start() throws Exception {
		GameCanvas canvas = canvas();
		assertEquals("どうぶつしょうぎ (480x800)", field("title"));
		assertEquals(-2, controller().victory);
		assertEquals("ゲーム開始は数字ボタンを押してください", canvas.message[0]);
		assertNull(controller().hands);
		// Painting the start screen onto an off-screen image checks only that paint completes
		// without throwing.
		Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
		canvas.paint(screen.getGraphics());
	}

	@Test
	public void job02ChooseMatch() throws Exception {
		GameController controller = newMatch('1');
		assertEquals(-1, controller.victory);
		assertEquals("人間", GameController.player2String(controller.firstPlayer));
		assertEquals("元気", GameController.player2String(controller.secondPlayer));
		assertSame(Human.class, controller.game.first.getClass());
		assertSame(PreNPlayer.class, controller.game.second.getClass());
		// a key that is no match falls to match 0
		controller = newMatch('#');
		assertEquals("まもる", GameController.player2String(controller.secondPlayer));
	}

	@Test
	public void job03MoveWithDigitKeys() throws Exception {
		// Match '5' puts humans on both sides, as job10 shows. Digit keys map through
		// keyCode2index: '#' is cell 2 and '9' is cell 5.
		GameController controller = newMatch('5');
		// C4 is no candidate of the selected lion: it only becomes the selection
		press('#');
		assertEquals(2, controller.from);
		assertEquals(kirin1, board(controller)[2]);
		press('9');
		assertEquals(0, board(controller)[2]);
		assertEquals(kirin1, board(controller)[5]);
		assertEquals("C3きりん", lastHand(controller).toString());
	}

	@Test
	public void job04MoveWithCursorKeys() throws Exception {
		GameController controller = newMatch('5');
		// Up then select leaves cell 4 chosen; a second up and select moves the ひよこ to cell 7,
		// since upKey(4) is 7.
		press(-1);
		press(-5);
		assertEquals(4, controller.from);
		press(-1);
		press(-5);
		assertEquals(hiyoko1, board(controller)[7]);
		assertEquals(0, board(controller)[4]);
		// select on the chosen square switches to the hand area and back
		press(-5);
		assertEquals(1, controller.mode);
		press(-5);
		assertEquals(0, controller.mode);
	}

	@Test
	public void job05CaptureAndPromote() throws Exception {
		GameController controller = newMatch('5');
		int[][] pieces = controller.game.phase.getPieces();
		// '8' then '5' moves 先手's ひよこ from cell 4 to 7 and captures 後手's ひよこ there. '2' then '4'
		// moves 後手's lion from 10 to 6. '5' then '2' takes the ひよこ onto the far row, where it
		// promotes.
		press("85");
		assertEquals(hiyoko1, pieces[0][0]);
		press("24");
		press("52");
		assertEquals(niwatori1, board(controller)[10]);
		// 後手's きりん moves from 9 to 10 and captures the にわとり, which goes into slot 0 as a ひよこ.
		press("12");
		assertEquals(kirin2, board(controller)[10]);
		assertEquals(hiyoko2, pieces[1][0]);
	}

	@Test
	public void job06DropHeldPiece() throws Exception {
		GameController controller = newMatch('5');
		press("8524");
		// Select switches to the hand area, where '7' picks 先手's first slot and '8' drops onto
		// cell 4.
		press(-5);
		press("78");
		assertEquals(hiyoko1, board(controller)[4]);
		assertEquals(0, controller.game.phase.getPieces()[0][0]);
		// A from index of 12 marks a drop from the hand rather than a board move.
		assertEquals(12, lastHand(controller).getFrom());
	}

	@Test
	public void job07ComputerReply() throws Exception {
		GameController controller = newMatch('0');
		press("85");
		Records records = records(controller);
		// The computer replies within the same key press: the start record, the human move and the
		// reply make three records.
		assertEquals(3, records.size());
		Hand reply = records.get(2).hand;
		assertEquals(1, reply.getPiece() % 2);
		assertEquals(0, controller.game.phase.getSide());
		assertTrue(canvas().message[0].startsWith(reply.toString() + "("));
	}

	@Test
	public void job08ComputerOpens() throws Exception {
		GameController controller = newMatch('2');
		// Under match '2' the computer moves first inside newMatch, so the human meets 後手's turn
		// already set.
		assertEquals(2, records(controller).size());
		assertEquals(0, records(controller).get(1).hand.getPiece() % 2);
		assertEquals(1, controller.game.phase.getSide());
		// 後手's lion takes the ひよこ that 先手 opened with
		assertEquals("B2ひよこ", records(controller).get(1).hand.toString());
		// Key '2' selects 後手's lion on cell 10 and '5' moves it to cell 7; the computer's reply
		// brings the record count to four.
		press("25");
		assertEquals(4, records(controller).size());
		assertEquals("B2ライオン", records(controller).get(2).hand.toString());
		assertEquals(0, lastHand(controller).getPiece() % 2);
		assertEquals(1, controller.game.phase.getSide());
	}

	@Test
	public void job09ComputerVsComputer() throws Exception {
		GameController controller = newMatch('4');
		Records records = records(controller);
		// Hands alternate sides: record i belongs to side (i-1)%2, judged by piece code parity,
		// until a null hand ends the list.
		for (int i = 1; i < records.size() && records.get(i).hand != null; i++) {
			assertEquals("move " + i, (i - 1) % 2, records.get(i).hand.getPiece() % 2);
		}
		// Values of 2 or more are results (2 means 先手 wins); the whole game is played inside
		// newMatch.
		assertTrue(controller.victory >= 2);
		String result = canvas().message[0];
		assertTrue(result, result.equals("先手の勝ち") || result.equals("後手の勝ち") || result.equals("引き分け"));
		// 待った frames no candidates, since no human plays either side
		press(-7);
		assertNull(controller.hands);
	}

	@Test
	public void job10HumanVsHuman() throws Exception {
		GameController controller = newMatch('5');
		press("85");
		assertEquals(1, controller.game.phase.getSide());
		for (int i = 0; i < controller.hands.size(); i++) {
			assertEquals(1, controller.hands.get(i).getPiece() % 2);
		}
		press("24");
		assertEquals(0, controller.game.phase.getSide());
		assertEquals(lion2, board(controller)[6]);
	}

	@Test
	public void job11Undo() throws Exception {
		GameController controller = newMatch('0');
		press("85");
		// 待った removes both the human move and the computer reply; pressed again at the start, it
		// leaves the single start record.
		press(-7);
		assertEquals(1, records(controller).size());
		assertEquals(0, controller.game.phase.getSide());
		assertArrayEquals(new Board().board, board(controller));
		assertEquals(0, controller.game.phase.getPieces()[0][0]);
		press(-7);
		assertEquals(1, records(controller).size());
		assertArrayEquals(new Board().board, board(controller));
	}

	@Test
	public void job12NewGame() throws Exception {
		newMatch('5');
		press("85");
		// The left soft key resets to the pre-match state.
		press(-6);
		assertEquals(-2, controller().victory);
		press('5');
		assertArrayEquals(new Board().board, board(controller()));
	}

	@Test
	public void job13Results() throws Exception {
		GameController controller = newMatch('5');
		// '1' then '4' moves 後手's きりん away from 9, so '5' then '2' lets the ひよこ on 7 take the lion
		// on 10.
		press("851452");
		assertEquals(2, controller.victory);
		assertEquals("先手の勝ち", canvas().message[0]);
		// play stops: a candidate left from before the result is not played
		int[] before = Phase.clone(board(controller));
		press("52");
		assertArrayEquals(before, board(controller));
		// 待った then takes back the winning move, for 先手 to play again
		press(-7);
		assertEquals(0, controller.game.phase.getSide());
		assertEquals(lion2, board(controller)[10]);
	}
}
