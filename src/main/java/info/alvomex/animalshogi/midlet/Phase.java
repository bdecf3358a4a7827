/*
 * Holds the live position: the board, each side's captured-piece row, the side to move, the
 * result, and a Records history whose entry 0 is the start position. play applies a Hand through
 * Board.play. When the move is visible, play also prints it, appends a snapshot and checks for a
 * third repetition. prevPhase rewinds the position from that history. play never switches sides,
 * so callers alternate it with changeSide. clone copies a position out, and recover puts one back.
 */
package info.alvomex.animalshogi.midlet;

/**
 * Phaseクラス
 *
 * 局面（盤面、持ち駒、手番、勝敗情報）を表します。
 *
 */
public class Phase implements PieceConst {

    private Board board;
    /**
     * Two rows, one per side, of seven slots holding piece codes. Piece.display skips slots
     * holding 0.
     */
    private int[][] pieces; // 持ち駒
    private int side; //0／先手番, 1／後手番の２種類
    private Records records;
    private int victory;

    /**
     * Read and written only through getPoint and setPoint. eval and evalPieces compute their own
     * local values.
     */
    private int point;		//評価値

    GameCanvas view;
    /**
     * Set by Human.play, and set by GameController when it routes button moves.
     */
    Human input;

    Phase(){
        board = new Board();
        pieces = new int[2][7];
        side = 0;
        records = new Records();
        // The start snapshot holds copies, so later moves cannot alter record 0.
        records.add(new PhaseRecord(clone(board.board), clone(pieces), side, null, ingame));
        victory = ingame;
        point = 0;
        view = null;
    }
    /**
     * フェーズをセットするメソッド
     *
     * @param board　ボードレイアウト
     * @param pieces 獲得済み駒配列
     * @param side 手番
     */
    void setPhase(int[] board, int[][] pieces, int side){
        // Stores the given arrays, not copies, so the caller's arrays become the live position.
        this.board.board = board;
        this.pieces = pieces;
        this.side = side;
    }
    void setView(GameCanvas view){
        this.view = view;
    }
    /**
     * 最終手を表示するメソッド（何もしない）
     */
    void display(Hand hand, GameCanvas view){
        return;
    }
    /**
     * 最終手を表示するメソッド
     */
    void display(Hand hand){
        System.out.println("-----------------------");
        System.out.print("後手持ち駒:　");
        Piece.display(pieces[1]);
        board.display();
        System.out.print("先手持ち駒:　");
        Piece.display(pieces[0]);
        System.out.print("指し手:　");
        if(side == 0)
            System.out.print("先手　");
        else
            System.out.print("後手　");
        if(hand == null)
            System.out.println();
        else
            hand.display();
        System.out.println("-----------------------");
    }
    
    /**
     * 盤面を記録するメソッド
     *
     */
    void record(Hand hand){
        // Copies both rows so that later captures cannot change this record. The side stored is
        // the one to move next, because sides change only after play returns.
        int[][] pieces = clone(this.pieces);
        pieces[0] = clone(this.pieces[0]);
        pieces[1] = clone(this.pieces[1]);
        records.add(new PhaseRecord(clone(board.board), pieces, side==0?1:0, hand, victory));
    }
    
    /**
     * 配列をクローンするメソッド
     */
    static int[] clone(int[] array){
        int[] newArray = new int[array.length];
        for(int i = 0;i < newArray.length;i++)
            newArray[i] = array[i];
        return newArray;
    }
    
    /**
     * 2次元配列をクローンするメソッド
     */
    static int[][] clone(int[][] array2){
        int[][] array2Array = new int[array2.length][];
        for(int i = 0;i < array2Array.length;i++){
            array2Array[i] = clone(array2[i]);
        }
        return array2Array;
    }
    
    /**
     * フェーズをクローンするメソッド
     */
    static Phase clone(Phase phase){
        return phase.clone();
    }
    
    Records getRecords(){
        return records;
    }
    /**
     * フェーズをクローンするメソッド
     */
    protected Phase clone(){
        Phase phase = new Phase();
        phase.board.board = clone(board.board);
        phase.pieces = clone(pieces);
        phase.pieces[0] = clone(pieces[0]);
        phase.pieces[1] = clone(pieces[1]);
        phase.side = side;
        phase.victory = victory;
        return phase;
    }
    
    protected void recover(Phase phase){
        // Takes the other phase's arrays themselves, not copies, so both phases share state
        // afterwards.
        board.board = phase.board.board;
        pieces = phase.pieces;
        pieces[0] = phase.pieces[0];
        pieces[1] = phase.pieces[1];
        side = phase.side;
        victory = phase.victory;
    }
    
    /**
     * 最新の局面が過去に2回以上現れたかを判定するメソッド
     */
    boolean repeat3(){
        int repeat = 0;
        PhaseRecord newest = records.get(records.size()-1);
        // 1つ前の記録から順に比較していく
        for(int i = records.size()-2;i >= 0;i--){
            if(newest.equals(records.get(i))){
                if(++repeat >= 2)
                    return true;
            }
        }
        return false;
    }
    
    /**
     * もどる機能メソッド
     * @return 候補手一覧が返ってくる。
     */
    Hands prevPhase(){
        Records records = getRecords();
        int size = records.size();
        // Needs the start record plus at least two moves. It restores the position three records
        // back: size 5 restores record 2 and trims the history to size 3, dropping the last two
        // moves.
        if(size >= 3){
            PhaseRecord record = records.get(records.size()-3);
            this.board.board = Phase.clone(record.board);
            this.pieces = Phase.clone(record.pieces);
            this.pieces[0] = Phase.clone(record.pieces[0]);
            this.pieces[1] = Phase.clone(record.pieces[1]);
            this.side = record.side;
            this.victory = record.victory;
            records.setSize(records.size()-2);
            // 手番のHandsを生成する
            return this.board.search(this.side,this.pieces[this.side]);
        }
        // With fewer than three records nothing changes, but candidates for the current position
        // are still returned.
        return this.board.search(this.side,this.pieces[this.side]);
    }
    
    /**
     * 指定した手を着手処理するメソッド。
     */
    int play(Hand hand){
        // 盤面に表示
        return play(hand,true);
    }
    int play(Hand hand,boolean visible){
        // No move is applied after a result: a win or a draw (4).
        if(victory == victoryfirst || victory == victorysecond || victory == victorydraw)
            return victory;
        // 着手
        victory = board.play(hand,pieces[side],victory);
        // 盤面に表示
        if(visible){
            if(view == null)
                display(hand);
            else
                display(hand, view);
            // 記録書き込み.
            record(hand);
            // 千日手判定
            if(repeat3())
                victory = victorydraw;
        }
        return victory;
    }
    
    /**
     * 勝敗による評価を行うメソッド
     *
     */
    int eval(){
        int point = 0;
        // With side 0, a victory of 2 scores win and 3 scores lose; side 1 swaps the two. Any
        // other result scores 0.
        if(side+2 == victory){
            // 手番側の勝ち
            point = win;
        }
        if(side+victory == 3){
            // 手番側の負け
            point = lose;
        }
        return point;
    }
    int getPoint(){
        return point;
    }
    void setPoint(int point){
        this.point = point;
    }
    
    /**
     * 手番を交代するメソッド
     */
    int changeSide(){
        side = side==0 ? 1 : 0;
        return side;
    }

    Board getBoard(){
        return board;
    }
    int getSide(){
        return side;
    }
    int[][] getPieces(){
        return pieces;
    }
    protected int evalPieces() {
        int point = 0;
        // 盤上の評価
        int[] board = this.board.board;
        for(int i = 0;i < board.length;i++){
            // Shifts the board code by side: side 0 reads evalpieces1 at code+1, and side 1 reads
            // it at the code itself.
            int piece = board[i]-side+1;
            point += evalpieces1[piece];
        }
        // 持ち駒の評価
        int[] pieces = this.pieces[side];
        // Adds evalpieces2 for every slot of the mover's captured row, empty slots included.
        for(int i = 0;i < pieces.length;i++)
            point += evalpieces2[pieces[i]];
        return point;
    }
}
