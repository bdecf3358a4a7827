/*
 * Wraps an array of EvalTree nodes as one group.
 */
package info.alvomex.animalshogi.midlet;

class EvalTrees {
    EvalTree[] pairs;
    EvalTrees(EvalTree[] pairs) {
	this.pairs = pairs;
    }
}
