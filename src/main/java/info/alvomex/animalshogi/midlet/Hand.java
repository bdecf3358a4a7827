/*
 * A move made of a source index, a destination index and a piece code. It can print itself to the
 * console and encode itself as three characters, which Human.string2hand reads back.
 */
package info.alvomex.animalshogi.midlet;

/**
 * handクラス
 *
 * <BR>
 * <STRONG>Hand :</STRONG>
 *   Handクラスは着手（局面を動かす）手を表します。
 *   着手とは駒を（持ち駒の場合も含めて）動かす状態を表します。
 *   Handはfrom, to, pieceで構成されています。
 *
 */
public class Hand implements PieceConst {
    // 局面変化の移動式クラス
    private int from;
    private int to;
    private int piece;
    Hand(int from, int to, int piece){
	this.from = from;
	this.to = to;
	this.piece = piece;
    }
    int getFrom(){ return from; }
    int getTo(){ return to; }
    int getPiece(){ return piece; }
    void display(){
	System.out.print(cellname[getTo()]);
	System.out.println(fullname[getPiece()]);
    }
    public String toString(){
	// Looks up names in the PieceConst tables cellname and fullname, by destination and by piece.
	return cellname[getTo()] + fullname[getPiece()];
    }
    
    /**
     * ハンドを3文字にシリアライズするメソッド
     *
     */
    String serialize(){
	return new StringBuffer().append(position2char(getFrom())).append(position2char(getTo())).append(position2char(getPiece())).toString();
    }
    static void displayAll(Hand[] hands){
	System.out.println("コード　着手可能手");
	for(int i = 0;i < hands.length;i++){
	    Hand hand = hands[i];
	    System.out.print(hand.serialize());
	    System.out.println("  " + hand.toString());
	}
    }
    /**
     * Overloads rather than overrides Object.equals, so it runs only for a Hand-typed argument. It
     * compares all three fields.
     */
    boolean equals(Hand hand){
	if(this.from == hand.from
	   && this.to == hand.to
	   && this.piece == hand.piece) return true;
	else return false;
    }
    
    /**
     * 位置を1文字（0-9, a-）に変換するメソッド
     *
     */
    static char position2char(int position){
	// Values 0 to 9 become digits and values from 10 up become letters, so 12 gives 'c'. Each of
	// the three fields uses one character.
	return position < 10 ? (char)('0' + position) : (char)('a' + (position - 10));
    }
}
