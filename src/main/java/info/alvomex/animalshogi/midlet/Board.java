/*
 * Keeps the 4x3 animal shogi board as a 12-cell array indexed row*3+column, lists the moves open
 * to a side, and applies moves while tracking captures and the game result. search walks every
 * cell, adding board moves from the next move table and drops of held pieces onto empty cells;
 * play then applies a chosen Hand, updating the board and the caller's held-piece array. Held
 * pieces live in a caller-owned array with a pair of slots per kind. The victory code is passed
 * through play, so a lion reaching the far row only wins if it survives the following move.
 */
package info.alvomex.animalshogi.midlet;

public class Board
implements PieceConst {
    /**
     * Cell i*3+j holds a piece code, or 0 for empty; the first side starts on cells 0-2 and the
     * second on cells 9-11.
     */
    int[] board;
    Board() {
        board = new int[12];
        board[0] = zou1;
        board[1] = lion1;
        board[2] = kirin1;
        board[4] = hiyoko1;
        board[7] = hiyoko2;
        board[9] = kirin2;
        board[10] = lion2;
        board[11] = zou2;
    }
    void display() {
        System.out.println(" |Ａ|Ｂ|Ｃ|");
        // Prints from row 3 down, so row 3 is labelled 1 (4-3) and row 0 is labelled 4.
        for (int i = 3; i >= 0; i--) {
            System.out.print((4-i)+"|");
            for (int j = 0; j < 3; j++) {
                System.out.print(PieceConst.name[board[i*3+j]]);
                System.out.print("|");
            }
            System.out.println();
        }
    }
    /**
     * Board moves may land on empty cells or on enemy pieces; a drop is encoded as from = side+12,
     * which play recognises by from >= 12. Each nonzero held entry gives one drop per empty cell,
     * so two identical held pieces yield duplicate hands.
     */
    Hands search(int side, int[] pieces) {
        Hands hands = new Hands();
        for (int i = 0; i < 12; i++) {
            int piece = getPiece(i);
            // set from board. 
            if (checkSide(side, piece)) {
                int[] p = next[piece][i];
                for (int j = 0; j < p.length; j++) {
                    int to = p[j];
                    int topiece = getPiece(to);
                    // you can move 
                    if (topiece == 0 || checkSide(side,topiece) == false) {
                        hands.add(new Hand(i, to, piece));
                    }
                }
            }
            // set from held piece. 
            if (piece == 0) {
                for (int j = 0; j < pieces.length; j++) {
                    int has = pieces[j];
                    if (has != 0) {
                        hands.add(new Hand(side+12, i, has));
                    }
                }
            }
        }
        return hands;
    }
    private int getPiece(int position) {
        return board[position];
    }
    private boolean checkSide(final int side, final int piece) {
        // Ownership is the parity of the piece code: side 0 owns even codes and side 1 owns odd
        // codes.
        if (piece%2 == side) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Returns the updated victory code; the caller must pass back the previous result so that a
     * pending try can be confirmed.
     */
    int play(Hand hand, int[] pieces, int victory) {
        int from = hand.getFrom();
        int to = hand.getTo();
        int piece = hand.getPiece();

        if (from < 12) { // set from board. 
            victory = playOnBoard(pieces, from, to, victory);
            // Promotion is decided before the piece is written, so board[to] receives the promoted
            // code.
            piece = checkNiwatori(to, piece);
            // A try recorded on the previous move becomes a win here, unless playOnBoard has just
            // replaced victory by capturing a lion.
            if (victory == tryfirst) {
                victory = victoryfirst;
            } else if (victory == trysecond) {
                victory = victorysecond;
            }
            // A try only starts while the game is running, e.g. lion1 moving to cell 10 sets
            // tryfirst, which the next play call turns into victoryfirst.
            if (piece == lion1 && checkTry(0, to) && victory == ingame) {
                victory = tryfirst;
            } else if (piece == lion2 && checkTry(1, to) && victory == ingame) {
                victory = trysecond;
            }
            board[from] = 0;
            board[to] = piece;
        } else { // set from held piece. 
            // Drops never change victory.
            playFromPieces(pieces, to, piece);
        }
        return victory;
    }
    private int checkNiwatori(int to, int piece) {
        if (piece == hiyoko1 && checkTry(0, to)) {
            piece = niwatori1;
        } else if (piece == hiyoko2 && checkTry(1, to)) {
            piece = niwatori2;
        }
        return piece;
    }
    private void playFromPieces(int[] pieces, int to, int piece) {
        // Scans from the last slot down and clears only the first match, so one of two identical
        // held pieces stays.
        for (int i = pieces.length-1; i >= 0; i--) {
            int has = pieces[i];
            if (has == piece) {
                pieces[i] = 0;
                break;
            }
        }
        board[to] = piece;
    }
    private int playOnBoard(int[] pieces, int from, int to, int victory) {
        int get = board[to];
        if (get != 0) {
            // Promoted pieces are captured as chicks, and each capture switches owner: a captured
            // hiyoko1 is stored as hiyoko2.
            get = niwatori2hiyoko(get);
            switch (get){
            case hiyoko1:
                addPieces(hiyoko2, pieces, 0);
                break;
            case hiyoko2:
                addPieces(hiyoko1, pieces, 0);
                break;
            case zou1:
                addPieces(zou2, pieces, 2);
                break;
            case zou2:
                addPieces(zou1, pieces, 2);
                break;
            case kirin1:
                addPieces(kirin2, pieces, 4);
                break;
            case kirin2:
                addPieces(kirin1, pieces, 4);
                break;
            // Capturing a lion ends the game for the capturer, and the lion is stored in slot 6.
            case lion1:
                victory = victorysecond;
                pieces[6] = lion2;
                break;
            case lion2:
                victory = victoryfirst;
                pieces[6] = lion1;
                break;
            default: break;
            }
        }
        return victory;
    }
    private int niwatori2hiyoko(int get) {
        if (get == niwatori1) {
            get = hiyoko1;
        } else if (get == niwatori2) {
            get = hiyoko2;
        }
        return get;
    }
    /**
     * Slots offset and offset+1 hold one kind (0-1 chicks, 2-3 zou, 4-5 kirin); the first slot is
     * filled if empty, otherwise offset+1 is written.
     */
    void addPieces(int piece, int[] pieces, int offset) {
        if (pieces[offset] == 0) {
            pieces[offset] = piece;
        } else {
            pieces[offset+1] = piece;
        }
    }
    /**
     * Side 0 reaches the far row at 9-11 and side 1 at 0-2; used both for promotion and for lion
     * tries.
     */
    boolean checkTry(int side, int position) {
        if (side == 0) {
            if (position > 8) { // position is 9-11
                return true;
            } else {
                return false;
            }
        } else {
            if (position < 3) { // position is 0-2
                return true;
            } else {
                return false;
            }
        }
    }
    /**
     * Looks up the cells the moved piece attacks from its destination and reports whether the
     * opposing lion sits on one of them; which lion is chosen by the parity of the moving piece.
     */
    boolean checkCheck(Hand hand) {
        int to = hand.getTo();
        int piece = hand.getPiece();
        int lion = (piece%2 == 0) ? lion2 : lion1;
        int[] pieces = next[piece][to];
        for (int i = 0; i < pieces.length; i++) {
            if (board[pieces[i]] == lion) {
                return true;
            }
        }
        return false;
    }
    /**
     * Counts every board cell whose move table reaches the destination: pieces of the mover's
     * parity add one and others subtract one, e.g. two friendly attackers and one enemy give 1.
     */
    int checkNumber(Hand hand) {
        int to = hand.getTo();
        int piece = hand.getPiece();
        int side = piece%2;
        int number = 0;
        for (int i = 0; i < 12; i++) {
            int p = board[i];
            int[] n = next[p][i];
            for (int j = 0; j < n.length; j++) {
                if (n[j] == to) {
                    if (p%2 == side) {
                        number++;
                    } else {
                        number--;
                    }
                }
            }
        }
        return number;
    }
}
