/*
 * Chooses a move by look-ahead. play(int) tries every legal move on the shared Phase, scores it,
 * recurses to the given depth and builds a tree of EvalTree nodes. analisys then backs the scores
 * up by alternating max and min and returns the first move of the best line. Each trial saves a
 * clone of the Phase on the stack and restores it afterwards, so the live position is unchanged
 * when the chosen move is finally played.
 */
package info.alvomex.animalshogi.midlet;

import java.util.Stack;

// 先読み「するタイプのCPU」
public class PreNPlayer extends Player {
	// 局面保存用スタック
	private Stack phases;
	// 試行中の指し手
	private Hand hand;
	// 局面評価クラス
	private Eval eval;
	// 先読み手数
	private int deep;
	// 勝ち 閾値
	private int threshold;
	// 負け 閾値
	private int threshold2;
	// 初期スコア
	private int defaultPoint;
	// 王手係数（点）
	private int check;
	// 駒強弱係数（点）
	private int stronger;
	// コンストラクタ
	PreNPlayer(Phase phase, int deep) {
		super(phase);
		this.deep = deep;
		check = 1;
		stronger = 3;
		init();
	}
	PreNPlayer(Phase phase, int deep, int check, int stronger) {
		super(phase);
		this.deep = deep;
		this.check = check;
		this.stronger = stronger;
		init();
	}
	private void init() {
		eval = new Eval();
		phases = new Stack();
		threshold = 300;
		threshold2 = 99;
		// defaultPoint -1000 seeds the maximum search and its negation, 1000, seeds the minimum
		// search; the two thresholds only choose the result message.
		defaultPoint = -1000;
	}
	// 指し手応答
	protected int play() {
		EvalTrees pairs = play(deep);
		Hand hand = analisys(pairs);
		print(pairs, 0);
		return phase.play(hand);
	}
	private EvalTrees play(int deep) {
		EvalTrees pairs = null;
		// 指し手の候補(現在の手番で)
		Hands hands = phase.getBoard().search(phase.getSide(), phase.getPieces()[phase.getSide()]);
		// 指し手ごとの評価木
		pairs = new EvalTrees(new EvalTree[hands.size()]);
		for (int i = 0; i < hands.size(); i++) {
			// 試行する指し手
			hand = hands.get(i);
			// 局面の保存
			phases.push(phase.clone());
			// 手を指す
			int victory = phase.play(hand, false);
			// 勝利判定
			victory = checkVictory(phase.getSide(), victory);
			// 評価値
			int point = eval.eval(phase);
			// A move after which checkVictory gives -1 scores 0 before the check and stronger
			// adjustments are added.
			point = victory == -1 ? 0 : point;
			// 王手のときは係数を加える
			if (phase.getBoard().checkCheck(hand)) {
				point = point + check;
			}
			// 駒の強弱に係数を加える
			int number = phase.getBoard().checkNumber(hand);
			// Example with stronger 3: a base score of 10 becomes 13 when checkNumber is 0 or
			// more, and 7 otherwise.
			if (number >= 0) {
				point = point + stronger;
			} else {
				point = point - stronger;
			}
			// 評価値の設定
			phase.setPoint(point);
			// 表示用局面
			pairs.pairs[i] = new EvalTree(point, hand);
			// 次の局面へ
			if (point < threshold && point > threshold2) {
				// Both branches recurse in the same way. With deep 2, the first level recurses
				// once with deep 1, which stops, so the tree has two levels.
				if (deep - 1 >= 1) {
					phase.changeSide();
					pairs.pairs[i].pairs = play(deep - 1);
				}
			} else {
				if (deep - 1 >= 1) {
					phase.changeSide();
					pairs.pairs[i].pairs = play(deep - 1);
				}
			}
			// 局面の復元
			phase.recover((Phase)phases.pop());
		}
		return pairs;
	}
	private Hand analisys(EvalTrees pairs) {
		Hand hand = null;
		int max = defaultPoint;
		int min = -defaultPoint;
		// 先読み階数が奇数なら自分の手番
		// pairs.size()が０ならnullが返る
		boolean maxp = deep % 2 == 1;
		EvalTree[] parray = pairs.pairs;
		EvalTree best = null; // 現在の最善局面を示す
		for (int i = 0; i < parray.length; i++) {
			// 下位に局面が存在するかチェック
			EvalTree pair = analisys2(parray[i], !maxp);
			// 下位に存在すれば点数を継承、存在しないなら自分の点数
			int point = pair.point;
			// 局面（自分か自分の相手の番）の最大値、最小値を探索
			if (maxp) {
				// Ties go to the later candidate because the comparisons use <= and >=; with no
				// candidates, hand stays null.
				if (max <= point) {
					max = point;
					hand = pair.hand;
					best = pair;
				}
			} else {
				if (min >= point) {
					min = point;
					hand = pair.hand;
					best = pair;
				}
			}
		}
		String status = "";
		EvalTree pair = best;
		// Follows the next links set by analisys2 to show the expected line of play.
		while (pair != null) {
			status = status + pair.hand.toString() + "(" + pair.point + ":" + pair.current + ")→";
			pair = pair.next;
		}
		phase.view.message[0] = status;
		// A score above 300 or below 99 replaces the message with a single win or loss line, whose
		// wording depends on maxp.
		if (maxp && max > threshold) {
			phase.view.message = new String[] {"勝ちました　(評価値:" + max +")→"};
		} else if (maxp && max < threshold2) {
			phase.view.message = new String[] {"負けました　(評価値:" + max +")"};
		} else if (!maxp && min > threshold) {
			phase.view.message = new String[] {"負けました　(評価値:" + min +")"};
		} else if (!maxp && min < threshold2) {
			phase.view.message = new String[] {"勝ちました　(評価値:" + min +")"};
		}
		return hand;
	}
	private EvalTree analisys2(EvalTree pairs, boolean maxp) {
		// A leaf takes its own current score. Otherwise a child is descended into only while its
		// point still equals defaultPoint, and the node gets the max or min of its children, with
		// next pointing to the chosen child.
		if (pairs.pairs == null) {
			pairs.point = pairs.current;
			return pairs;
		}
		EvalTree[] parray = pairs.pairs.pairs;
		int max = defaultPoint;
		int min = -defaultPoint;
		EvalTree best = null;
		for (int i = 0; i < parray.length; i++) {
			EvalTree pair = parray[i]; 
			// 下位に局面が存在するかチェック
			if (pair.point == defaultPoint) {
				pair = analisys2(parray[i], !maxp);
			}
			// 下位に局面が存在すれば点数を継承、存在しないなら自分の点数
			int point = pair.point;
			// 局面（自分か自分の相手の番）の最大値、最小値を探索
			if (maxp) {
				if (max <= point) {
					max = point;
					best = pair;
				}
			} else {
				if (min >= point) {
					min = point;
					best = pair;
				}
			}
		}
		// 局面（自分か自分の相手の番）の最大値、最小値の設定
		if (maxp) {
			pairs.point = max;
		} else {
			pairs.point = min;
		}
		pairs.next = best;
		return pairs;
	}
	private void print(EvalTrees pairs, int deep) {
		if (deep < 1) return;
		EvalTree[] parray = pairs.pairs;
		for (int i = 0; i < parray.length; i++) {
			EvalTree pair = parray[i];
			System.out.println(deep + ": " + pair.hand.toString() + " current = " + pair.current + " point = " + pair.point);
			if (pair.pairs != null)
				print(pair.pairs, deep - 1);
		}
		System.out.println();
	}
}
