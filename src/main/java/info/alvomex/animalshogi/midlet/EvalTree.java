/*
 * Search tree node pairing a hand with its score, which starts at -1000, and links to further
 * nodes.
 */
package info.alvomex.animalshogi.midlet;

class EvalTree {
    int current;
    int point;
    Hand hand;
    EvalTree next;
    EvalTrees pairs;
    EvalTree(int current, Hand hand) {
	this.current = current;
	this.hand = hand;
	this.point = -1000; // Minus value 
    }
}
