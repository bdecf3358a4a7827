/*
 * Replays a fixed game record, one row {from, to, piece} per call, and advances current after each
 * move.
 */
package info.alvomex.animalshogi.midlet;

// 棋譜「通り指しCPU」
public class RecordPlayer extends Player {
	// 棋譜[n][from, to, piece]
	int[][] score = {{}};
	// 現在のステップ
	int current;
	// コンストラクタ
	RecordPlayer(Phase phase, int[][] score) {
		super(phase);
		this.score = score;
		current = 0;
	}
	RecordPlayer(Phase phase, int[][] score, int start) {
		super(phase);
		this.score = score;
		current = start;
	}
	// 指し手応答
	protected int play() {
		// 棋譜の終わりは引き分け
		if (current >= score.length) {
			// Once every row is used, no move is made and the draw code is returned on each
			// further call.
			return victorydraw;
		}
		// 指し手
		int from = score[current][0];
		int to = score[current][1];
		int piece = score[current][2];
		Hand hand = new Hand(from, to, piece);
		// 手を指す
		int victory = phase.play(hand);
		current++;
		return victory;
	}
}
