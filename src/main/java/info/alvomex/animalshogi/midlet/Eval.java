/*
 * Scores a phase by returning its evalPieces value.
 */
package info.alvomex.animalshogi.midlet;

public class Eval {
    protected int eval(Phase phase) {
	return phase.evalPieces();
    }
}
