/*
 * Prints one side's captured-piece row to the console, naming each nonzero code and ending with a
 * newline. An empty row prints only the newline.
 */
package info.alvomex.animalshogi.midlet;

/**
 * Pieceクラス.
 *
 * 獲得済み駒のリスト(Array)を扱います。
 */
public class Piece implements PieceConst {
    /**
     * 獲得済み駒を表示するメソッド
     */
    static void display(int[] pieces){
	for(int i = 0;i < pieces.length;i++){
	    int has = pieces[i];
	    if(has != 0){
		System.out.print(name[has]);
		System.out.print(" ");
	    }
	}
	System.out.println();
    }
}
