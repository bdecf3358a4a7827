/*
 * Sets up the opening position in a shared Phase, creates a human player and a computer player,
 * and hands each turn to the player whose side Phase says is to move. init picks the display style
 * by whether a canvas was given and fixes the first and second players, so play must come after an
 * init call.
 */
package info.alvomex.animalshogi.midlet;

public class Game 
implements PieceConst {
    Game game;
    Phase phase = new Phase();
    Player computer;
    Player human;
    Player first;
    Player second;
    private GameCanvas view;

    private void setPhase() {
	final int [] board = new int [12];
	board[0] = zou1;
	board[1] = lion1;
	board[2] = kirin1;
	board[4] = hiyoko1;
	
	board[7] = hiyoko2;
	
	board[9] = kirin2;
	board[10] = lion2;
	board[11] = zou2;
	// Each side gets eight empty held-piece slots, and side 0 moves first.
	final int[][] inpieces = {
	    new int[8], 
	    new int[8] };
	final int inside = 0;
	phase.setPhase(board, inpieces, inside);
    }
    
    Game(){
	setPhase();

	computer = new PreNPlayer(phase, 2);
	human = new Human(phase);
    }
    Game(GameCanvas view) {
	this();
	this.view = view;
	phase.setView(view);
    }
    void init(){
	if (view == null) {
	    phase.display(null);
	} else {
	    phase.display(null, view);
	}
	first = human;
	second = computer;
    }
    void init(Player first, Player second) {
        if (view == null) {
            phase.display(null);
        } else {
            phase.display(null, view);
        }
	
        this.first = first;
        this.second = second;
	
    }
    int play() {
	int victory = ingame;

	// Returns whatever victory code the chosen player reports.
	if (phase.getSide() == 0) {
	    victory = first.play();
	} else {
	    victory = second.play();
	}
	return victory;
    }
}
