/*
 * Move list on a fixed array of 50 slots. add writes at hp and advances it, set overwrites a slot
 * without changing the size, and a 51st add throws ArrayIndexOutOfBoundsException.
 */
package info.alvomex.animalshogi.midlet;

/**
 * Handsクラス
 *
 * <BR>
 * <STRONG>Hands :</STRONG>
 *   Handsは着手可能手リストです。
 */
public class Hands {
    Hand[] hands;
    int hp;		// ポインタ
    Hands(){
	this.hands = new Hand[50];
	this.hp = 0;
    }
    Hands add(Hand hand){
	hands[hp++] = hand;
	return this;
    }
    Hand get(int index){
	return hands[index];
    }
    Hand set(int index, Hand hand){
	hands[index] = hand;
	return hand;
    }
    int size(){
	return hp;
    }
}
