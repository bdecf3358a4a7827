/*
 * A human turn is split in two. play only lists the legal moves for the side to move, passes them
 * to the view and returns ingame without moving. The chosen move arrives later as a
 * three-character string in playByButton, which decodes it and applies it through Phase.play.
 */
package info.alvomex.animalshogi.midlet;

/**
 * Humanクラス
 * 
 *　<BR>
 * <STRONG>Human :</STRONG>
 *   Humanクラスはプレイヤーのひとつでユーザが着手する種類に該当します。
 *
 */
public class Human extends Player {
    Human(Phase phase){
	super(phase);
    }
    protected int play(){
	phase.input = this;
	return playByMouse();
    }
    private int playByMouse(){
	//　クリック待ち
	int victory = ingame;
	int side = phase.getSide();
	Hands hands = phase.getBoard().search(side, phase.getPieces()[side]);
	phase.view.setHands(hands);
	phase.view.repaint();
	return victory;
    }
    int playByButton(String input){
	Hand hand = string2hand(input);
	// 受け取った手をそのまま着手する
	int victory = phase.play(hand);
	return victory;
    }
    private Hand string2hand(String input){
	int from = char2Position(input.charAt(0));
	int to = char2Position(input.charAt(1));
	int piece = char2Position(input.charAt(2));
	return new Hand(from, to, piece);
    }
    private int char2Position(char c){
	int position;
	if(c >= '0' && c <= '9') position = c-'0';
	else position = c-'a'+10;
	return position;
    }
    boolean playable(Hand hand, Hand[] hands){
	for(int i = 0;i < hands.length;i++){
	    if(hand.equals(hands[i])) return true;
	}
	return false;
    }
}
