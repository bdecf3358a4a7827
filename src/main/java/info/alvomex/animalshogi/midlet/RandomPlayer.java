/*
 * Plays a uniformly random legal move for the side to move and returns the state code from
 * Phase.play.
 */
package info.alvomex.animalshogi.midlet;

import java.util.Random;

// 「てきとー」CPU
public class RandomPlayer extends Player {
	// 乱数
	private Random rand;
	// コンストラクタ
	RandomPlayer(Phase phase) {
		super(phase);
		rand = new Random();
	}
	// 指し手応答
	protected int play() {
		// 手番
		int side = phase.getSide();
		// 指し手の候補(現在の手番で)
		Hands hands = phase.getBoard().search(side, phase.getPieces()[side]);
		// 候補の中からランダムに選択
		int size = hands.hp;
		// The index is in 0 to hp-1; with no candidates, nextInt throws IllegalArgumentException.
		int r = rand.nextInt(size);
		Hand hand = hands.get(r);
		// 手を指す
		int victory = phase.play(hand);
		return victory;
	}
}
