/*
 * Checks Card's split of a server value into rank and suit type: 27 is rank 1 of the third block
 * of 13, and the four blocks map to types 2, 1, 3, 4.
 */
package com.jalrerio.play.base.datamodel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CardTest {

    @Test
    public void serverValueGivesRankAndMappedSuit() {
        int[][] cases = { { 1, 1, 2 }, { 13, 13, 2 }, { 14, 1, 1 }, { 27, 1, 3 }, { 52, 13, 4 } };
        for (int[] c : cases) {
            Card card = new Card(c[0]);
            assertEquals("rank of " + c[0], c[1], card.rank);
            assertEquals("type of " + c[0], c[2], card.type);
        }
    }
}
