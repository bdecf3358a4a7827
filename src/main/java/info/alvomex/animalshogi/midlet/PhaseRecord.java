/*
 * Snapshot of one position in the history: the board, both captured-piece rows, the side to move,
 * the move that led here and the result after it. Phase.repeat3 uses equals to detect repetition.
 */
package info.alvomex.animalshogi.midlet;

/**
 * PhaseRecordクラス.
 * Records用データ構造をつくりたいだけのクラス。
 */
class PhaseRecord {
    int[] board;
    int[][] pieces;
    int side;
    Hand hand;
    int victory;
    PhaseRecord(int[] board, int[][] pieces, int side, Hand hand, int victory){
        this.board = board;
        this.pieces = pieces;
        this.side = side;
        this.hand = hand;
        this.victory = victory;
    }
    /**
     * 同じ局面かどうかを判定するメソッド
     */
    boolean equals(PhaseRecord record){
        // Compares side, board and both rows only. Move and result are ignored, so the same
        // position reached by different moves still matches.
        if(this.side != record.side)
            return false;
        int[] board1 = record.board, board2 = this.board;
        for(int i = 0;i < board1.length;i++){
            if(board1[i] != board2[i]){
                return false;
            }
        }
        int[][] pieces1 = record.pieces, pieces2 = this.pieces;
        for(int i = 0;i < 2;i++){
            for(int j = 0;j < pieces1[i].length;j++){
                if(pieces1[i][j] != pieces2[i][j]){
                    return false;
                }
            }
        }
        return true;
    }
}
