/*
 * Draws a three-by-four animal shogi board on a MIDP canvas, along with both players' captured
 * pieces, the player-setup menu and status text, and turns key presses into calls on a
 * GameController. That controller holds the game, the legal hands, the selection and cursor
 * squares, and the board/hands mode. The constructor picks a 40 or 80 pixel piece size from the
 * screen, loads the matching images, and only then creates the controller, because painting needs
 * both. Each paint pass redraws everything from controller state in a fixed back-to-front order;
 * paintHands also fills the controller's cand table and clears its pending click. Squares 0 to 11
 * are on the board and squares from 12 up are hand slots.
 */
package info.alvomex.animalshogi.midlet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

class GameCanvas extends Canvas implements PieceConst {

	private static final long serialVersionUID = 1L;

	/**
	 * Read once, when the object is built, so later size changes are never seen; these values pick
	 * the piece size and appear in the title.
	 */
	private int width = getWidth();
	private int height = getHeight();

	// 駒の大きさ
	private int pieceSize;
	// 背景・盤面の座標
	private int xorigin;
	private int yorigin;
	// 枠の太さ
	private int bold;

	// 駒・背景・盤面の画像
	private Image[] images;
	private Image back;
	private Image backboard;

	// メッセージ
	String[] message;
	String[] messageInGame;
	private String title;
	private String subtitle;

	// コントローラ
	private GameController gameController;

	/**
	 * コンストラクタ
	 */
	public GameCanvas() {
		// Screens narrower than 480 or shorter than 500 pixels get 40 pixel pieces and the small
		// images; for example, 480x640 gets 80 pixel pieces.
		if (width < 480 || height < 500) {
			pieceSize = 40;
		} else {
			pieceSize = 80;
		}
		// The origin is the board's top-left corner; bold is both the gap between cells and the
		// inset for piece images and frames, so the cell pitch is pieceSize+bold, e.g. 43 pixels
		// for small pieces.
		xorigin = 16;
		yorigin = 60;
		bold = 3;
		// Strings are set first, then images, then the controller that init creates last.
		initComponents();
		init();
	}

	/**
	 * 画像
	 */
	public void init() {
		// ファイル選択
		String size = "";
		String type = ".png";
		// Any size below 80 selects the "-s" asset names, e.g. "/back-s.png" instead of
		// "/back.png".
		if (pieceSize < 80) {
			size = "-s";
		}

		//画像読み込み
		try {
			back = Image.createImage("/back" + size + type);
			backboard = Image.createImage("/board" + size + type);
			// The array is indexed directly by the PieceConst codes, so each code used must lie in
			// 0 to 11; if a load throws, the images after it stay null and only a stack trace is
			// printed.
			images = new Image[12];
			images[nil] = Image.createImage("/nil" + size + type);
			images[hiyoko1] = Image.createImage("/hiyoko1" + size + type);
			images[hiyoko2] = Image.createImage("/hiyoko2" + size + type);
			images[niwatori1] = Image.createImage("/niwatori1" + size + type);
			images[niwatori2] = Image.createImage("/niwatori2" + size + type);
			images[zou1] = Image.createImage("/zou1" + size + type);
			images[zou2] = Image.createImage("/zou2" + size + type);
			images[kirin1] = Image.createImage("/kirin1" + size + type);
			images[kirin2] = Image.createImage("/kirin2" + size + type);
			images[lion1] = Image.createImage("/lion1" + size + type);
			images[lion2] = Image.createImage("/lion2" + size + type);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The controller gets this canvas; setGame and setHands later overwrite its fields
		// directly, and the next paint shows the change.
		gameController = new GameController(this);
	}
	
	/**
	 * メッセージ
	 */
	private void initComponents() {
		title = "どうぶつしょうぎ (" + width + "x" + height + ")";
		subtitle = "ver 0.15 Taro Example(C)2010";
		message = new String[] {
			"ゲーム開始は数字ボタンを押してください",
		};
		
		messageInGame = new String[] {
			"動かしたい駒を数字キーまたはカーソルキーで選択して",
			"次に動かす場所を同様に選択してください",
			"左側キーで新規開始、右側キーで「待った」ができます"
		};
	}

	/**
	 * ゲームの設定
	 * @param game
	 */
	void setGame(Game game) {
		gameController.game = game;
	}

	/**
	 * 指し手の設定
	 * @param hands
	 */
	void setHands(Hands hands) {
		gameController.hands = hands;
	}

	/**
	 * 画面描画
	 */
	public void paint(Graphics g) {
		// Back to front: background, title, board, hand areas or setup menu, pieces, selection and
		// candidate frames, turn, last move, message, and last the mode frame so it sits on top.
		paintWorld(g);
		paintTitleMesage(g);
		paintBoard(g);
		paintPiecesBoard(g);
		paintPiecesOnBoard(g);
		paintPiecesOnHands(g);
		paintHands(g);
		paintSide(g);
		paintHand(g);
		paintMessage(g);
		paintFrame(g);
	}

	/**
	 * 背景
	 * @param g
	 */
	private void paintWorld(Graphics g) {
		g.drawImage(back, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * タイトル
	 * @param g
	 */
	void paintTitleMesage(Graphics g) {
		// The large layout draws a bold large title with the subtitle 200 pixels to its right; the
		// small one keeps the current font and puts the subtitle 60 pixels right and lower.
		// Font.getFont(0, 0, 0) is system face, plain, medium size, which restores the default.
		if (pieceSize >= 80) {
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
			g.drawString(title, xorigin, 20, Graphics.TOP | Graphics.LEFT);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			g.drawString(subtitle, xorigin + 200, 26, Graphics.TOP | Graphics.LEFT);
			g.setFont(Font.getFont(0, 0, 0));
		} else {
			g.drawString(title, xorigin, 20, Graphics.TOP | Graphics.LEFT);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			g.drawString(subtitle, xorigin + 60, 32, Graphics.TOP | Graphics.LEFT);
			g.setFont(Font.getFont(0, 0, 0));
		}
	}

	/**
	 * 盤面
	 * @param g
	 */
	private void paintBoard(Graphics g) {
		g.drawImage(backboard, xorigin, yorigin, Graphics.TOP | Graphics.LEFT);

		String[] x = new String[] {"A", "B", "C"};
		String[] y = new String[] {"1", "2", "3", "4"};

		// Column letters sit 20 pixels above the board and row digits 10 pixels to its left, both
		// stepped by the cell pitch.
		for (int i = 0; i < x.length; i++) {
			g.drawString(x[i], xorigin + 5 + (pieceSize + bold) * i, yorigin - 20, Graphics.TOP | Graphics.LEFT);
		}
		for (int i = 0; i < y.length; i++) {
			g.drawString(y[i], xorigin - 10, yorigin + 10 + (pieceSize + bold) * i, Graphics.TOP | Graphics.LEFT);
		}

		// マス目を描写
		g.setColor(0x7f, 0xff, 0x7f);
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 4; j++) {
				// MIDP drawRect covers width+1 pixels, so the outer outline spans pieceSize+3
				// pixels, exactly the pitch when bold is 3; neighbouring cells' two-pixel green
				// lines therefore meet.
				g.drawRect(xorigin + i * (pieceSize + bold), yorigin + j * (pieceSize + bold), pieceSize + 1, pieceSize + 1);
				g.drawRect(xorigin + i * (pieceSize + bold), yorigin + j * (pieceSize + bold), pieceSize + 2, pieceSize + 2);
			}
		}

		// 右下に「将棋盤」と書いてみる
		g.drawRect(xorigin - 1, yorigin - 1, (pieceSize + bold) * 3 + 1, (pieceSize + bold) * 4 + 1);
		// The board label is only drawn when pieces are 80 pixels, where there is room below the
		// board.
		if (pieceSize >= 80) {
			g.drawString("将棋盤", (pieceSize + bold) * 2 + xorigin + 48, (pieceSize + bold) * 4 + yorigin + 12, Graphics.TOP | Graphics.LEFT);
		}
		// Back to black, since later text is drawn without setting a colour.
		g.setColor(0, 0, 0);
	}

	/**
	 * 選択中の領域の枠
	 * @param g
	 */
	private void paintFrame(Graphics g) {
		g.setColor(0xff, 0, 0xff);
		// Mode 0 puts a two-pixel magenta frame around the board and mode 1 around the hand areas
		// to its right; any other mode draws no frame.
		if (gameController.mode == 0) {
			// 盤面上
			g.drawRect(xorigin - 5, yorigin - 5, (pieceSize + bold) * 3 + 10, (pieceSize + bold) * 4 + 10);
			g.drawRect(xorigin - 4, yorigin - 4, (pieceSize + bold) * 3 + 8, (pieceSize + bold) * 4 + 8);
		} else if (gameController.mode == 1) {
			// The hand-area frame starts 8 pixels past the board's right edge, e.g. x = 129+16+3 =
			// 148 for small pieces, and is 3*(pieceSize-4*bold) wide.
			g.drawRect(3 * (pieceSize + bold) + xorigin + 8 - 5, yorigin + 1 - 5, (pieceSize - 4 * bold) * 3 + 4, (pieceSize + bold) * 4 + 4);
			g.drawRect(3 * (pieceSize + bold) + xorigin + 8 - 4, yorigin + 1 - 4, (pieceSize - 4 * bold) * 3 + 2, (pieceSize + bold) * 4 + 2);
		}
		g.setColor(0, 0, 0);
	}

	/**
	 * 駒(盤上)
	 * @param g
	 */
	private void paintPiecesOnBoard(Graphics g) {
		Game game = gameController.game;
		// Nothing is drawn until a game with a phase and board exists; the board array holds 12
		// piece codes, 0 meaning empty.
		if (null == game || null == game.phase || null == game.phase.getBoard()) {
			return;
		}
		int[] board = game.phase.getBoard().board;
		for(int i = 0; i < 12; i++) {
			paintPiece(g, board[i], i);
		}
	}

	/**
	 * 駒(盤上)
	 * @param g
	 * @param piece
	 * @param index
	 */
	private void paintPiece(Graphics g, int piece, int index) {
		int x = getXposition(index);
		int y = getYposition(index);

		// The empty-square image goes down first on each cell, so a square that a piece left shows
		// no trace; it is skipped if its load failed.
		if (null != images[nil]) {
			g.drawImage(images[nil], x, y, Graphics.TOP | Graphics.LEFT);
		}
		// Code 0 stops after the empty tile; any other code indexes images and is drawn inset by
		// bold.
		if (piece == 0) {
			return;
		}

		g.drawImage(images[piece], x + bold, y + bold, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * 駒の配置
	 * @param g
	 * @param index
	 * @param sort
	 */
	private void paintPieceFrame(Graphics g, int index, int sort) {
		// No frames are drawn during setup, and a negative index, meaning nothing is selected, is
		// ignored.
		if (gameController.victory == outgame) {
			// ゲーム設定中
			return;
		}
		if (index < 0) {
			return;
		}

		int x = getXposition(index);
		int y = getYposition(index);
		// Sort picks colour and inset: 0 (selection, blue) and 1 (candidate, red) use the whole
		// cell, 2 (last move, cyan) is inset by bold, and any other value (magenta) by twice bold,
		// so nested frames stay visible; with 40 pixel pieces a sort-3 frame is 28 pixels square,
		// 6 pixels in.
		if (sort == 0 || sort == 1) {
			if (sort == 0) {
				// 選択
				g.setColor(0, 0, 0xff);
			} else if (sort == 1) {
				// 候補
				g.setColor(0xff, 0, 0);
			}
			drawBoldRect(g, x, y, pieceSize, pieceSize);
		} else if (sort == 2) {
			g.setColor(0, 0xff, 0xff);
			drawBoldRect(g, x + bold, y + bold, pieceSize - bold * 2, pieceSize - bold * 2);
		} else {
			g.setColor(0xff, 0, 0xff);
			drawBoldRect(g, x + bold * 2, y + bold * 2, pieceSize - bold * 4, pieceSize - bold * 4);
		}
		g.setColor(0, 0, 0);
	}

	/**
	 * 四角形を太く描く
	 * @param g
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	private void drawBoldRect(Graphics g, int x, int y, int width, int height) {
		// Because drawRect covers width+1 by height+1 pixels, subtracting one and nesting three
		// rectangles one pixel apart gives a three-pixel border exactly width by height.
		g.drawRect(x, y, width - 1, height - 1);
		g.drawRect(x + 1, y + 1, width - 2 - 1, height - 2 - 1);
		g.drawRect(x + 2, y + 2, width - 4 - 1, height - 4 - 1);
	}

	/**
	 * 駒（持ちごま）
	 * @param g
	 */
	private void paintPiecesOnHands(Graphics g) {
		// Unlike paintPiecesOnBoard this reads game and phase without null checks, so both must be
		// set before the first paint.
		Game game = gameController.game;
		int[] first = game.phase.getPieces()[0];
		int[] second = game.phase.getPieces()[1];

		// 先手
		for (int i = 0, j = 0; i < 7; i++) {
			int piece = first[i];
			if (piece != 0) {
				paintPieceFirst(g, piece, j++);
			}
		}
		// 後手
		for (int i = 0, j = 0; i < 7; i++) {
			int piece = second[i];
			if (piece != 0) {
				paintPieceSecond(g, piece, j++);
			}
		}
	}

	/**
	 * 駒（先手）
	 * @param g
	 * @param piece
	 * @param index
	 */
	private void paintPieceFirst(Graphics g, int piece, int index) {
		// The slot number becomes a position in the first player's area: three per row, starting
		// two rows down.
		int x = getXFirst(index);
		int y = getYFirst(index);

		g.drawImage(images[piece], x + bold, y + bold, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * 駒（後手）
	 * @param g
	 * @param piece
	 * @param index
	 */
	private void paintPieceSecond(Graphics g, int piece, int index) {
		// Same packing in the second player's area, starting level with the board's top row.
		int x = getXSecond(index);
		int y = getYSecond(index);

		g.drawImage(images[piece], x + bold, y + bold, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * 駒(持ちごま)
	 * @param g
	 */
	private void paintPiecesBoard(Graphics g) {
		// During setup, the area right of the board shows the player menu; the digit pressed picks
		// the row and is handled in keyPressed.
		if (gameController.victory == outgame) {
			// ゲーム設定中
			if (pieceSize < 80) {
				g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			} else {
				g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE));
			}
			// Menu lines step 20 pixels down from the board's top edge.
			g.drawString("数字キーで選んで", xorigin + 10 + 3 * (pieceSize + bold), yorigin + 0, Graphics.TOP | Graphics.LEFT);
			g.drawString(" :先手   後手", xorigin + 10 + 3 * (pieceSize + bold),  yorigin + 20, Graphics.TOP | Graphics.LEFT);
			g.drawString("0:人間   まもる", xorigin + 10 + 3 * (pieceSize + bold),  yorigin + 40, Graphics.TOP | Graphics.LEFT);
			g.drawString("1:人間   元気君", xorigin + 10 + 3 * (pieceSize + bold),  yorigin + 60, Graphics.TOP | Graphics.LEFT);
			g.drawString("2:まもる  人間", xorigin + 10 + 3 * (pieceSize + bold),  yorigin + 80, Graphics.TOP | Graphics.LEFT);
			g.drawString("3:元気君  人間", xorigin + 10 + 3 * (pieceSize + bold), yorigin + 100, Graphics.TOP | Graphics.LEFT);
			g.drawString("4:元気君  元気君", xorigin + 10 + 3 * (pieceSize + bold), yorigin + 120, Graphics.TOP | Graphics.LEFT);
			g.drawString("5:人間   人間", xorigin + 10 + 3 * (pieceSize + bold), yorigin + 140, Graphics.TOP | Graphics.LEFT);
			g.setFont(Font.getFont(0, 0, 0));
			return;
		}
		// 後手のエリア
		g.drawRect(3 * (pieceSize + bold) + xorigin + 8 - 3, yorigin + 1 - 3, 3 * (pieceSize - bold * 4), 2 * (pieceSize + bold));

		// 先手のエリア
		g.drawRect(3 * (pieceSize + bold) + xorigin + 8 - 3, 2 * (pieceSize + bold) + yorigin + 1 - 3, 3 * (pieceSize - bold * 4), 2 * (pieceSize + bold));

		// 先手・後手のモード
		g.drawString(GameController.player2String(gameController.secondPlayer), 4 * (pieceSize + bold) + xorigin + 8 - 3, yorigin - 16, Graphics.TOP | Graphics.LEFT);
		// The second player's label sits above the hand areas and the first player's just below
		// the board's bottom edge.
		g.drawString(GameController.player2String(gameController.firstPlayer), 4 * (pieceSize + bold) + xorigin + 8 - 3, yorigin + 4 * (pieceSize + bold) - 2, Graphics.TOP | Graphics.LEFT);

		// 右下に「駒台」と書いてみる
		if (pieceSize >= 80) {
			g.drawString("駒台", (pieceSize + 0) * 5 + xorigin + 32, (pieceSize + bold) * 4 + yorigin + 12, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * 盤上の駒の座標
	 * @param index
	 * @return int x座標
	 */
	private int getXposition(int index) {
		// On the board index%3 is the column and rows count up from the bottom, so 0 to 2 is the
		// lowest row. Example with 40 pixel pieces: index 4 is column 1, row 2, so x = 43+16+1 =
		// 60.
		if (index < 12 ) {
			return index % 3 * (pieceSize + bold) + xorigin + 1;
		} else {
			// Indexes from 12 are hand slots and use the hand-area column formula.
			return getXSecond(index);
		}
	}

	/**
	 * 盤上の駒の座標
	 * @param index
	 * @return y座標
	 */
	private int getYposition(int index) {
		if (index < 12 ) {
			// Continuing the example, index 4 gives y = (3-1)*43+60+1 = 147.
			return (3 - index / 3) * (pieceSize + bold) + yorigin + 1;
		} else {
			// Hand slots count from the top: 12 to 17 fill the second player's two rows, and 18
			// onward the first player's rows below.
			return (index - 12) / 3 * (pieceSize + bold) + yorigin + 1;
		}
	}

	/**
	 * 持ちごまの座標（後手）
	 * @param index
	 * @return x座標
	 */
	private int getXSecond(int index) {
		// Hand columns start 5 pixels past the board's right edge and step by pieceSize-6*bold, 22
		// pixels for small pieces or 62 for large, tighter than board cells.
		return xorigin + 8 - 3 + 3 * (pieceSize + bold) + index % 3 * (pieceSize - 6 * bold);
	}

	/**
	 * 持ちごまの座標（後手）
	 * @param index
	 * @return y座標
	 */
	private int getYSecond(int index) {
		return index / 3 * (pieceSize + bold) +  yorigin + 1;
	}

	/**
	 * 持ちごまの座標（先手）
	 * @param index
	 * @return x座標
	 */
	private int getXFirst(int index) {
		return getXSecond(index);
	}

	/**
	 * 持ちごまの座標（先手）
	 * @param index
	 * @return y座標
	 */
	private int getYFirst(int index) {
		// Two rows lower than getYSecond, matching the lower hand area drawn in paintPiecesBoard.
		return (index / 3 + 2) * (pieceSize + bold) +  yorigin + 1;
	}

	/**
	 * この駒のこの手筋
	 * @param g
	 */
	void paintHands(Graphics g) {
		// Nothing is drawn while players are being chosen.
		if (gameController.victory == outgame) { // 人間の選択中
			return;
		}
		// 選択された駒
		paintPieceFrame(g, gameController.from, 0);
		paintPieceFrame(g, gameController.from2, 3);
		if (gameController.hands == null) {
			return;
		}

		// 選択された指し手の候補
		for (int i = 0; i < gameController.hands.hp; i++) {
			Hand hand = gameController.hands.get(i);
			if (movePiece(gameController.from, hand.getFrom(), hand.getPiece())) {
				gameController.cand[hand.getTo()] = hand;
				paintPieceFrame(g, hand.getTo(), 1);
			}
		}
		
		// 駒の選択を維持して次に行く
		gameController.clickp = -1;
	}

	/**
	 * 同じ駒かどうか
	 * @param position
	 * @param from
	 * @param piece
	 * @return boolean
	 */
	boolean movePiece(int position, int from, int piece) {
		Game game = gameController.game;
		// Decides whether a hand starts at the selected position; on the board a plain index match
		// is enough. Otherwise the position must be in the mover's hand area: 18 up for side 0, 12
		// to 17 for side 1.
		if (position < 12 && position == from) {
			// 盤上の駒
			return true;
		}
		if (game.phase.getSide() == 0 && position < 18) {
			return false;
		}
		if (game.phase.getSide() == 1 && position >= 18) {
			return false;
		}

		// Drops have from 12 or 13. The position becomes a slot offset, counted down over the
		// nonzero entries using paintPiecesOnHands' packing. Example: side 0, position 19 gives
		// mouse 1; with pieces {0, a, b}, a brings mouse to 0 and b matches if piece equals b.
		if (from == 12 || from == 13) {
			// 持ちごま
			int[] pieces = game.phase.getPieces()[game.phase.getSide()];
			int mouse = position - (game.phase.getSide() == 0 ? 18 : 12);
			for (int i = 0; i < pieces.length; i++) {
				if (pieces[i] != 0) {
					if (mouse == 0 && piece == pieces[i]) {
						return true;
					}
					mouse--;
				}
			}
		}
		return false;
	}

	/**
	 * 直前の指し手
	 * @param g
	 */
	void paintHand(Graphics g) {
		// Only the newest record is used; its hand's target gets the cyan last-move frame and its
		// text is printed below the board.
		Records records = gameController.game.phase.getRecords();
		if (null == records)
			return;
		PhaseRecord record = records.get(records.size() - 1);
		if (null == record) {
			return;
		}
		Hand hand = record.hand;
		if (null == hand) {
			return;
		}
		String handname = hand.toString();
		
		// 直前の駒
		paintPieceFrame(g, hand.getTo(), 2);

		// The text line is 30 pixels below the board for large pieces and 10 for small, indented
		// 70 or 30 pixels.
		if (pieceSize >= 80) {
			g.drawString("(直前の指し手: " + handname + ")", xorigin + 70, yorigin + 4 * (pieceSize + 1) + 30, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawString("(直前の指し手: " + handname + ")", xorigin + 30, yorigin + 4 * (pieceSize + 1) + 10, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * 手番
	 * @param g
	 */
	void paintSide(Graphics g) {
		// Side 0 is shown as the first player's turn and any other value as the second's.
		String side = gameController.game.phase.getSide() == 0 ? "先手番" : "後手番";

		if (pieceSize < 80) {
			g.drawString(side, xorigin - 5, yorigin + 4 * (pieceSize + 1) + 10, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawString(side, xorigin - 5, yorigin + 4 * (pieceSize + 1) + 30, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * メッセージ
	 * @param g
	 */
	void paintMessage(Graphics g) {
		// Only message is drawn here; lines step 12 pixels with the small font or 16 with the
		// default, and a null entry leaves a gap.
		if (pieceSize < 80) {
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			for (int i = 0; i < message.length; i++) {
				if (message[i] != null) {
					int offset = i * 12;
					g.drawString(message[i], xorigin - 5, yorigin + 4 * (pieceSize + 1) + 30 + offset, Graphics.TOP | Graphics.LEFT);
				}
			}
			g.setFont(Font.getFont(0, 0, 0));
		} else {
			for (int i = 0; i < message.length; i++) {
				if (message[i] != null) {
					int offset = i * 16;
					g.drawString(message[i], xorigin - 5, yorigin + 4 * (pieceSize + 1) + 50 + offset, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see javax.microedition.lcdui.Canvas#keyPressed(int)
	 */
	protected void keyPressed(int keyCode) {
		// Codes -1 to -7 are handled as arrow, select and soft keys; every other code falls to
		// default, where it is a menu choice during setup or a square pick otherwise.
		switch (keyCode) {
		// ゲーム設定・盤上の駒の選択
		default:
			if (gameController.victory == outgame) {
				// ゲーム設定中
				gameController.setPlayer(keyCode - KEY_NUM0);
				gameController.pushPlay("start");
			} else {
				// 盤上の駒設定
				int index;
				// Mode 0 maps keys to board squares and mode 1 to hand slots; changeBoard then
				// acts on clickp.
				if (gameController.mode == 0) {
					index = GameController.keyCode2index(keyCode);
				} else {
					index = GameController.keyCode2index2(keyCode);
				}
				gameController.clickp = index;
				gameController.changeBoard();
			}
			break;
		// 駒の選択
		case -1:
			// Arrow keys only move the from2 cursor; nothing is chosen until select is pressed.
			gameController.from2 = GameController.upKey(gameController.from2);
			break;
		case -2:
			gameController.from2 = GameController.downKey(gameController.from2);
			break;
		case -3:
			gameController.from2 = GameController.leftKey(gameController.from2);
			break;
		case -4:
			gameController.from2 = GameController.rightKey(gameController.from2);
			break;
		// (選択)
		case -5:
			if (gameController.victory == outgame) {
				// ゲーム設定中は無視
				return;
			}
			// Select on the already-selected square toggles between board mode and hands mode; on
			// any other square it picks the cursor square.
			if (gameController.from == gameController.from2) {
				// モード変更
				gameController.mode = gameController.mode == 0 ? 1 : 0;
			} else {
				// 駒の選択
				gameController.clickp = gameController.from2;
				gameController.changeBoard();
			}
			break;
		// 「新しい」「待った」
		case -6:
			// A fresh controller replaces the old one, dropping its selection, mode and game
			// reference.
			gameController = new GameController(this);
			repaint();
			break;
		case -7:
			// Sends "prev" to the controller, just as the setup branch sends "start".
			gameController.pushPlay("prev");
			break;
		}
		// Every key that does not return early ends in a repaint, including the -6 path, which has
		// already asked for one.
		repaint();
	}

	/**
	 * These bear MIDlet lifecycle signatures but do nothing; Canvas defines no such callbacks, so
	 * the platform does not call them on this object.
	 */
	protected void destroyApp(boolean unconditional)
			throws MIDletStateChangeException {
	}

	protected void pauseApp() {
	}
	
	protected void startApp() throws MIDletStateChangeException {
	}
}
