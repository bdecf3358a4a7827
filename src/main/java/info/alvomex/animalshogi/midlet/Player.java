/*
 * Base for the players that make moves: each holds the shared Phase, and play() returns a state
 * code.
 */
package info.alvomex.animalshogi.midlet;

// プレイヤー種別の基底クラス
abstract public class Player implements PieceConst {
	// 対戦面
	protected Phase phase;
	// コンストラクタ
	Player(Phase phase){
		this.phase = phase;
	}
	// 指し手
	protected int play() {
		return ingame;
	}
	// 評価
	protected int eval(Phase phase) {
		return phase.eval();
	}
	// 勝利判定
	protected int checkVictory(int side, int victory) {
		// For side 0, victory 2 gives 1 and 3 gives -1; side 1 is the reverse, and every other
		// code gives 0.
		if (side + 2 == victory) {
			return 1;
		} else if (side + victory == 3) {
			return -1;
		}
		return 0;
	}
}
