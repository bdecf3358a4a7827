/*
 * Sits between the canvas and the game: it turns number keys and cursor keys into cell indices,
 * keeps the selected source and the candidate list for a human move, and drives turns by
 * alternating Phase.changeSide with play. A chosen candidate is encoded as three characters and
 * replayed through Human.playByButton. pushPlay3 then lets the following players move until it
 * reaches its turn limit or a result. pushPlay("start") must run before any move, because it
 * builds the Game and Players from the current setPlayer codes. pushPlay("prev") rewinds two
 * records of history.
 */
package info.alvomex.animalshogi.midlet;

import javax.microedition.lcdui.Canvas;

/**
 * GameControllerクラス
 *
 * <BR>
 * ゲームの進行処理をします。
 * おもに、GUIとゲームシステムの仲立ちをする調停者です。
 *
 */
public class GameController implements PieceConst {
    private GameCanvas view;
    /**
     * Selected source index. initPieces resets both to 1, and changeBoard copies clickp into both
     * when it selects a new source.
     */
    int from, from2;
    Hand[] cand;		// 着手可能手
    // 可変なので注意！
    int clickp;		// ここのindexが移動先
    /**
     * Only ever set to 0 here, by changeBoard and pushPlay("start").
     */
    int mode;		// 候補の表示モード
    /** ゲームオブジェクト */
    Game game;
    /**
     * Player codes for int2Player. setPlayer changes them, and they take effect at the next
     * createPlayer, which pushPlay("start") calls.
     */
    int firstPlayer;
    int secondPlayer;
    /** 着手可能手リスト */
    Hands hands;
    /** 勝敗情報 */
    int victory;
    
    /**
     * GameControllerクラスのコンストラクタ
     *
     * @param view
     */
    GameController(GameCanvas view){
        this.view = view;
        // One slot for each selectable index 0 to 23 produced by the key mappings below.
        cand = new Hand[24];
        clickp = 4;
        from = 1; from2 = 1;
        mode = 0;
        // This Game gets players from the default codes 0 and 1. pushPlay("start") replaces it.
        game = new Game(view);
        victory = outgame;
        firstPlayer = 0;
        secondPlayer = 1;
        createPlayer();
    }
    
    /**
     * プレイヤーの種類を指定するメソッド
     */
    void setPlayer(int input){
        // Maps a menu choice to a player pair. For example, choice 3 gives code 2 as first player
        // and a human as second. Any unlisted input falls back to the pair of choice 0.
        switch(input){
            case 0:
                firstPlayer = 0;
                secondPlayer = 1; break;
            case 1:
                firstPlayer = 0;
                secondPlayer = 2; break;
            case 2:
                firstPlayer = 1;
                secondPlayer = 0; break;
            case 3:
                firstPlayer = 2;
                secondPlayer = 0; break;
            case 4:
                firstPlayer = 2;
                secondPlayer = 2; break;
            case 5:
                firstPlayer = 0;
                secondPlayer = 0; break;	// 人間vs人間
            default:
                firstPlayer = 0;
                secondPlayer = 1; break;
        }
    }
    
    /**
     * 盤面タッチシーケンス
     *<BR>
     * 選択された場所に応じてゲームフェーズを進めます。
     * 候補手があればそれを着手し、なければ選択位置を移します。
     */
    void changeBoard(){
        mode = 0;
        // from becomes -1 only by copying clickp after an undo. In that case the click just stores
        // the new source.
        if(from == -1){
            initPieces();
            from = clickp;
            from2 = from;
        } else if(cand[clickp] != null){
            // These locals shadow the field from. The field itself is reset by initPieces right
            // after the move.
            int from = cand[clickp].getFrom();
            int to = cand[clickp].getTo();
            int piece = cand[clickp].getPiece();
            // Each field becomes one character: from 10, to 4 and piece 1 give "a41", which
            // Human.string2hand decodes back into the same Hand.
            pushPlay2(new StringBuffer().append(Hand.position2char(from)).append(Hand.position2char(to)).append(Hand.position2char(piece)).toString());
            // Clears the candidates so that the next key press cannot pick a move from the
            // position before this one.
            initPieces();
        } else {
            // point new place.
            initPieces();
            from = clickp;
            from2 = from;
        }
    }
    
    /**
     * 初期化処理を行うメソッド
     */
    private void initPieces(){
        // Index 1 is the default selection. Emptying every cand slot leaves no playable index
        // until the slots are filled again.
        from = 1; from2 = from;
        for(int i = 0;i < cand.length;i++)
            cand[i] = null;
    }
    
    void pushPlay(String ret){
        // Rebuilds the Game and both players from the current codes, then runs the opening turns.
        // The board ends up waiting for a human or, with two computer players, plays on by itself.
        if(ret.equals("start")){
            mode = 0;
            victory = ingame;
            game = new Game(view);
            createPlayer();
            if(game.first.getClass() == Human.class){
                //	human->ai
                if(game.second.getClass() != Human.class){
                    // Routes the later button moves from pushPlay2 to the first player.
                    game.phase.input = (Human)game.first;
                    play();
                    view.message = view.messageInGame;
                    initPieces();
                    return;
                }
            } 
            if(!(game.first.getClass()  == Human.class) && game.second.getClass() == Human.class){
                // ai->human
                game.phase.input = (Human)game.second;
                // The computer plays first. After the side change, the second play is the human's
                // turn.
                play();
                game.phase.changeSide();
                play();
                view.message = view.messageInGame;
                initPieces();
                return;
            }
            if(!(game.first.getClass()  == Human.class) && !(game.second.getClass() == Human.class)){
                // for two ai
                view.message = view.messageInGame;
                view.repaint();
                // 先手 moves first, then at most 99 more turns in this call; stops early on a result.
                play();
                pushPlay3(99);
                return;
            }
            if(game.first.getClass() == Human.class && game.second.getClass() == Human.class){
                // for two human
                play();
                view.message = view.messageInGame;	// 入力途中の状態を表す
                initPieces();
                return;
            }
        } else if(ret.equals("prev")){
            // 一手もどる。はじめに戻ったら以後は無視される
            hands = game.phase.prevPhase();
            // No human moves in match 4, so no candidates are offered there.
            if(game.phase.input == null) hands = null;
            initPieces();
            // -1 marks no cursor cell. upKey, downKey, rightKey and leftKey all return -1
            // unchanged.
            clickp = -1;
            view.repaint();
            // Rebuilds the score text from the history that prevPhase has just shortened.
            paintScore();
            view.message = view.messageInGame;
            return;
        }
    }
    
    /**
     * 人間の着手を反映し、続く手番を進めるメソッド
     */
    private void pushPlay2(String ret){
        // for two human
        if(game.first.getClass()  == Human.class && game.second.getClass() == Human.class){
            // Side 0 is the first player, so the side to move decides which Human applies the
            // move.
            if(game.phase.getSide() == 0){
                victory = ((Human)game.first).playByButton(ret);
            } else {
                victory = ((Human)game.second).playByButton(ret);
            }
            // One side change only: the next play is the other human's turn, which waits for
            // input.
            pushPlay3(1);
            return;
        }
        // human->ai case.
        victory = game.phase.input.playByButton(ret);
        // Two passes: the computer replies, then the side returns to the human, unless a result
        // stops the loop first.
        pushPlay3(2);
        return;
    }
    private void pushPlay3(int n){
        for(int i = 0;i < n;i++){
            // Each pass checks the latest result before changing sides, so a finished game never
            // gets another turn.
            if(victory == victoryfirst){
                view.message = new String[]{"先手の勝ち"};
                view.repaint();
                // A record with a null hand is added only when the result was already set on
                // entry, that is, it came from the move made before this call. paintScore stops at
                // such a record.
                if(i == 0)
                    game.phase.record(null);
                break;
            } else if(victory == victorysecond){
                view.message = new String[]{"後手の勝ち"};
                view.repaint();
                if(i == 0)
                    game.phase.record(null);
                break;
            } else if(victory == victorydraw){
                view.message = new String[]{"引き分け"};
                view.repaint();
                if(i == 0)
                    game.phase.record(null);
                break;
            } else {
                // 手番の交代はphase経由で行う
                game.phase.changeSide();
                victory = play();
            }
        }
        // After a result no candidates are left to pick, so no key reaches a move.
        if(victory >= victoryfirst)
            hands = null;
    }
    /**
     * プレイ処理を行うメソッド 
     */
    private int play(){
        // game.play runs the turn of the side to move. The score is rebuilt after every turn.
        int victory = game.play();
        paintScore();
        return victory;
    }
    
    /**
     * スコア表示処理を行うメソッド
     */
    void paintScore(){
        Records records = game.phase.getRecords();
        if(records == null)
            return;
        StringBuffer score = new StringBuffer();
        // Starts at 1 because record 0 is the start position with no hand. Stops at the first null
        // record or null hand, such as the one pushPlay3 appends at a result.
        for(int i = 1;i < records.size();i++){
            PhaseRecord record = records.get(i);
            if(record == null)
                break;
            Hand hand = record.hand;
            if(hand == null)
                break;
            String handname = hand.toString();
            // Odd records are moves by the first player (▲), even records are moves by the second
            // player (△).
            String side = i%2 == 1 ? "▲" : "△";
            // Pads the move number to two columns: 7 becomes " 7" and 12 stays "12".
            String count = i < 10 ? " " + i : String.valueOf(i);
            score.append(count).append(side).append(handname).append('\n');
        }
    }
    
    /**
     * Playerを生成するメソッド 
     */
    private void createPlayer(){
        Player first = int2Player(firstPlayer);
        Player second = int2Player(secondPlayer);
        // Both players are built on the current game.phase, so this must follow any new Game.
        game.init(first,second);
    }
    
    /**
     * int→Playerインタフェースを実装した型変換
     * ファクトリメソッドで行う。
     */
    private Player int2Player(int player){
        Player ret = null;
        // Codes 0 to 5 match player2String. Any other code returns null.
        switch(player){
            case 0:
                ret = new Human(game.phase);
                break;
            case 1:
                ret = new PreNPlayer(game.phase,3);
                break;
            case 2:
                ret = new PreNPlayer(game.phase,2,10,3);
                break;
            case 3:
                ret = new PreNPlayer(game.phase,2,0,0);
                break;
            case 4:
                ret = new PreNPlayer(game.phase,2,2,3);
                break;
            case 5:
                ret = new RandomPlayer(game.phase);
                break;
            default:
                break;
        }
        return ret;
    }
    
    
    /**
     * プレイヤー型から文字列変換をするメソッド
     */
    static String player2String(int number){
        // Display names for the int2Player codes, with a fallback name for any other code.
        switch(number){
            case 0:
                return "人間";
            case 1:
                return "まもる";
            case 2:
                return "元気";
            case 3:
                return "がめつい";
            case 4:
                return "まぁまぁ";
            case 5:
                return "きまぐれ";
            default:
                return "正体不明";
        }
    }
    
    // keypad table
    // 1: 9
    // 2: 10
    // 3: 11
    // 4: 6
    // 5: 7
    // 6: 8
    // 7: 3
    // 8: 4
    // 9: 5
    // *: first: 0, second: 21
    // 0: first: 1, second: 22
    // #: first: 2, second: 23
    static int keyCode2index2(int keyCode){
        // Second-half counterpart of keyCode2index. Digits 1 to 9 give 12 to 20 in order, and *, 0
        // and # give 21, 22 and 23. Any other key gives 0.
        switch(keyCode){
            case Canvas.KEY_NUM0:
                return 22;
            case Canvas.KEY_POUND:
                return 23;
            case Canvas.KEY_STAR:
                return 21;
            case Canvas.KEY_NUM1:
                return 12;
            case Canvas.KEY_NUM2:
                return 13;
            case Canvas.KEY_NUM3:
                return 14;
            case Canvas.KEY_NUM4:
                return 15;
            case Canvas.KEY_NUM5:
                return 16;
            case Canvas.KEY_NUM6:
                return 17;
            case Canvas.KEY_NUM7:
                return 18;
            case Canvas.KEY_NUM8:
                return 19;
            case Canvas.KEY_NUM9:
                return 20;
            default:
                return 0;
        }
    }
    static int keyCode2index(int keyCode){
        // Maps the keypad onto indices 0 to 11 as in the table above. Unmapped keys fall to 0, the
        // same index as *.
        switch(keyCode){
            case Canvas.KEY_NUM0:
                return 1;
            case Canvas.KEY_POUND:
                return 2;
            case Canvas.KEY_STAR:
                return 0;
            case Canvas.KEY_NUM1:
                return 9;
            case Canvas.KEY_NUM2:
                return 10;
            case Canvas.KEY_NUM3:
                return 11;
            case Canvas.KEY_NUM4:
                return 6;
            case Canvas.KEY_NUM5:
                return 7;
            case Canvas.KEY_NUM6:
                return 8;
            case Canvas.KEY_NUM7:
                return 3;
            case Canvas.KEY_NUM8:
                return 4;
            case Canvas.KEY_NUM9:
                return 5;
            default:
                return 0;			// 先頭
        }
    }
    
    /**
     * 上キー機能メソッド
     */
    static int upKey(int from) {
        // Indices form a 6 by 4 grid. The bottom row is 0 1 2 21 22 23 and the top row is 9 10 11
        // 12 13 14. Below 12, up adds 3 (4 goes to 7); from 12 upward it subtracts 3 (17 goes to
        // 14). The top row and -1 stay put.
        switch(from){
            case -1:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                return from;
            default:
                if(from < 12) return from + 3;
                else return from - 3;
        }
    }
    
    /**
     * 下キー機能メソッド
     */
    static int downKey(int from) {
        // Mirror of upKey: 7 goes to 4 and 14 goes to 17. The bottom row 0 1 2 21 22 23 stays put.
        switch(from){
            case -1:
            case 0:
            case 1:
            case 2:
            case 21:
            case 22:
            case 23:
                return from;
            default:
                if(from < 12) return from - 3;
                else return from + 3;
        }
    }
    
    /**
     * 右キー機能メソッド
     */
    static int rightKey(int from) {
        // Crosses from the right column of the first half into the same row of the second half: 2
        // goes to 21 and 11 goes to 12. The rightmost column 14 17 20 23 stays put.
        switch(from){
            case 2:
                return 21;
            case 5:
                return 18;
            case 8:
                return 15;
            case 11:
                return 12;
            case -1:
            case 14:
            case 17:
            case 20:
            case 23:
                return from;
            default:
                return from + 1;
        }
    }
    
    /**
     * 左キー機能メソッド
     */
    static int leftKey(int from) {
        // Reverse of rightKey: 12 goes to 11 and 21 goes to 2. The left column 0 3 6 9 stays put.
        switch(from){
            case -1:
            case 0:
            case 3:
            case 6:
            case 9:
                return from;
            case 12:
                return 11;
            case 15:
                return 8;
            case 18:
                return 5;
            case 21:
                return 2;
            default:
                return from - 1;
        }
    }
    
}
