/*
 * Stores up to 100 PhaseRecord entries in order; setSize moves the end marker, so later adds
 * overwrite from there.
 */
package info.alvomex.animalshogi.midlet;

// 棋譜を管理するクラス
class Records {
	private PhaseRecord[] records;
	private int rp;
	Records() {
		records = new PhaseRecord[100];
		rp = 0;
	}
	PhaseRecord get(int index) {
		return records[index];
	}
	Records add(PhaseRecord record) {
		records[rp++] = record;
		return this;
	}
	int size() {
		return rp;
	}
	int setSize(int size) {
		rp = size;
		return size;
	}
}
