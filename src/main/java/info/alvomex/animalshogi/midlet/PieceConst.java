/*
 * Holds the shared constants of the animal shogi game: piece numbers, the move table for each
 * piece on a 12-cell board, cell and piece names, side and game-state codes, score bounds and
 * piece values. Classes that implement it, such as Player, read these by name. Piece numbers index
 * the name, fullname, next and value arrays, and cell numbers 0 to 11 index cellname and the inner
 * arrays of next.
 */
package info.alvomex.animalshogi.midlet;

public interface PieceConst {
	// 駒番号
	int nil = 0;
	/**
	 * Each piece kind has two numbers, an even one ending in 1 and the following odd one ending in
	 * 2; numbers 0 and 1 have no moves in next.
	 */
	int hiyoko1 = 2;
	int hiyoko2 = 3;
	int niwatori1 = 4;
	int niwatori2 = 5;
	int zou1 = 6;
	int zou2 = 7;
	int kirin1 = 8;
	int kirin2 = 9;
	int lion1 = 10;
	int lion2 = 11;
	// キャラ
	char name[] = {'\u3000', '\u3000', '\u3072', '\u30d2', '\u306b', '\u4e8c', '\u305e', '\u30be', '\u304d', '\u30ad', '\u3089', '\u30e9'};
	// 移動先
	// 駒ごと・セルごとに移動可能なセルの番号
	int[][][] next = buildNext();

	/**
	 * Builds next[piece][cell], the cells a piece may step to from that cell. Cells run in rows of
	 * three, so a step of 3 changes row. For example, hiyoko1 on cell 4 reaches only 7, hiyoko2 on
	 * cell 4 reaches only 1, and hiyoko1 on cells 9 to 11 has no move.
	 */
	static int[][][] buildNext() {
		int[][][] result = new int[12][][];
		result[nil] = new int [][] {{}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}}; 
		result[1] = new int [][] {{}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}}; 
			result[hiyoko1] = new int [][] {{3}, {4}, {5}, {6}, {7}, {8}, {9}, {10}, {11}, {}, {}, {}}; 
			result[hiyoko2] = new int [][] {{}, {}, {}, {0}, {1}, {2}, {3}, {4}, {5}, {6}, {7}, {8}};
		result[niwatori1] = new int [][] {{1, 3, 4}, {0, 2, 3, 4, 5}, {1, 4, 5}, {0, 4, 6, 7}, {1, 3, 5, 6, 7, 8}, {2, 4, 7, 8}, {3, 7, 9, 10}, {4, 6, 8, 9, 10, 11}, {5, 7, 10, 11}, {6, 10}, {7, 9, 11}, {8, 10}};
		result[niwatori2] = new int [][] {{1, 3}, {0, 2, 4}, {1, 5}, {0, 1, 4, 6}, {0, 1, 2, 3, 5, 7}, {1, 2, 4, 8}, {3, 4, 7, 9}, {3, 4, 5, 6, 8, 10}, {4, 5, 7, 11}, {6, 7, 10}, {6, 7, 8, 9, 11}, {7, 8, 10}};
		result[zou1] = new int [][] {{4}, {3, 5}, {4}, {1, 7}, {0, 2, 6, 8}, {1, 7}, {4, 10}, {3, 5, 9, 11}, {4, 10}, {7}, {6, 8}, {7}};
		result[zou2] = new int [][] {{4}, {3, 5}, {4}, {1, 7}, {0, 2, 6, 8}, {1, 7}, {4, 10}, {3, 5, 9, 11}, {4, 10}, {7}, {6, 8}, {7}};
		result[kirin1] = new int [][] {{1, 3}, {0, 2, 4}, {1, 5}, {0, 4, 6}, {1, 3, 5, 7}, {2, 4, 8}, {3, 7, 9}, {4, 6, 8, 10}, {5, 7, 11}, {6, 10}, {7, 9, 11}, {8, 10}};
		result[kirin2] = new int [][] {{1, 3}, {0, 2, 4}, {1, 5}, {0, 4, 6}, {1, 3, 5, 7}, {2, 4, 8}, {3, 7, 9}, {4, 6, 8, 10}, {5, 7, 11}, {6, 10}, {7, 9, 11}, {8, 10}};
		result[lion1] = new int [][] {{1, 3, 4}, {0, 2, 3, 4, 5}, {1, 4, 5}, {0, 1, 4, 6, 7}, {0, 1, 2, 3, 5, 6, 7, 8}, {1, 2, 4, 7, 8}, {3, 4, 7, 9, 10}, {3, 4, 5, 6, 8, 9, 10, 11}, {4, 5, 7, 10, 11}, {6, 7, 10}, {6, 7, 8, 9, 11}, {7, 8, 10}};
		result[lion2] = new int [][] {{1, 3, 4}, {0, 2, 3, 4, 5}, {1, 4, 5}, {0, 1, 4, 6, 7}, {0, 1, 2, 3, 5, 6, 7, 8}, {1, 2, 4, 7, 8}, {3, 4, 7, 9, 10}, {3, 4, 5, 6, 8, 9, 10, 11}, {4, 5, 7, 10, 11}, {6, 7, 10}, {6, 7, 8, 9, 11}, {7, 8, 10}};
		return result;
	}
	// セル位置名
	String[] cellname = {"A4", "B4", "C4", "A3", "B3", "C3", "A2", "B2", "C2", "A1", "B1", "C1"};
	// 駒名
	String[] fullname = {"", "", "ひよこ", "ヒヨコ", "にわとり", "ニワトリ", "ぞう", "ゾウ", "きりん", "キリン", "らいおん", "ライオン"};
	// 手番
	int first = 0;          // 先手
	int second = 1;         // 後手
	// ゲーム局面
	int outgame = -2;       // ゲーム外
	/**
	 * Negative codes mean the game is not decided, while 2, 3 and 4 are final results;
	 * Player.checkVictory compares these against a side number.
	 */
	int ingame = -1;        // ゲーム中	
	int tryfirst = 0;       // トライ（先手）
	int trysecond = 1;      // トライ（後手）
	int victoryfirst = 2;   // 勝ち（先手）
	int victorysecond = 3;  // 勝ち（後手）
	int victorydraw = 4;    // 引き分け
	// 評価値
	int win = 999;
	int draw = 0;
	int lose = -999;
	// 簡易評価用駒得点
	int[] evalpieces1 = buildEvalPieces1();

	/**
	 * Indexed by piece number; only the entries for the second numbers get values, and the rest,
	 * including index 12, stay 0.
	 */
	static int[] buildEvalPieces1() {
		int[] values = new int[13];
		values[hiyoko2] = 2;
		values[niwatori2] = 6;
		values[zou2] = 4;
		values[kirin2] = 5;
		values[lion2] = 100;
		return values;
	}
	// 駒得点
	int[] evalpieces2 = buildEvalPieces2();

	/**
	 * Entries that are not assigned stay 0 by the Java array default.
	 */
	static int[] buildEvalPieces2() {
		int[] values = new int[12];
		values[hiyoko1] = 2;
		values[hiyoko2] = 2;
		values[zou1] = 4;
		values[zou2] = 4;
		values[kirin1] = 5;
		values[kirin2] = 5;
		values[lion1] = 200;
		values[lion2] = 200;
		return values;
	}

	// 簡易ヘルプ
	String[] rulebook = {
		"どうぶつしょうぎの遊び方",
		"勝ち方：",
		" 相手のライオンを取ると勝ちです",
		" また自分のライオンが逆の端のラインに",
		" 到達して取られなかっても勝ちです",
		"駒の動かし方：",
		" ひよこは1歩だけ前に進めます、また逆",
		" の端のラインに到達すると、にわとりに成",
		" れますなれます",
		" にわとりは斜め後ろ以外の1歩へ進めます",
		" つまりひよこは将棋の歩と同じです",
		" ぞうは斜めに1歩進めます、キリンは縦横",
		" に1歩進めます",
		" ライオンはすべての方向に1歩進めます",
		" その他は将棋の駒の動かし方に準じます",
		"その他のルール：",
		" 2ひよこ（将棋の二歩）、打ちひよこ詰め、",
		" 行き場のない場所への駒打ちはすべて可",
		" 能です",
		" 3回同じ局面になったときは引き分けにな",
		" ります（将棋の先日手のルールと違います）",
	};
}
