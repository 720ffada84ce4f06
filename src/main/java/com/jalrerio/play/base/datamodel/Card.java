/*
 * Holds a playing card's server value alongside a client rank, suit type and grid cell i, j, with
 * conversions in both directions and copying helpers.
 */
package com.jalrerio.play.base.datamodel;

public class Card {

    public static final int WIDTH = 40;
    public static final int HEIGHT = 52;
    public static final float SCALE = 0.6f;

    public int serverValue;
    public int rank; // 1-13 2 3 4 5 6 7 8 9 10 J Q K(1)
    public int type;
    public int i; // row  - position in M<card>
    public int j; // column

    public Card() {
    }
    
    public Card(int serverValue) {
        setServerValue(serverValue);
    }

    public Card(int rank, int type) {
        this.rank = rank;
        this.type = type;
        // Rank 12 maps to type*13+1; any other rank maps to type*13+rank+2. For example, rank 5
        // with type 1 gives 20.
        if (this.rank == 12) {
            // Convert ra value server du tinh
            this.serverValue = type * 13 + 1;
        } else {
            this.serverValue = type * 13 + this.rank + 2;
        }
    }

    public void setServerValue(int value) {
        this.serverValue = value;
        // Splits the value into a rank and a suit group of 13 values each. For example, 14 gives
        // rank 1 and group 2, which maps to type 1. A group outside 1 to 4 leaves type unchanged.
        this.rank = (value - 1) % 13 + 1;
        int suitGroup = (value - 1) / 13 + 1;

        // map the server suit group to the client suit type
        switch (suitGroup) {
            case 1:
                type = 2;
                break;
            case 2:
                type = 1;
                break;
            case 3:
                type = 3;
                break;
            case 4:
                type = 4;
                break;
        }
    }

    /**
     * Copies value, rank and type but not i and j; clone also copies the grid position.
     */
    public void copy(Card other) {
        serverValue = other.serverValue;

        rank = other.rank;
        type = other.type;
    }

    @Override
    public Card clone() {
        Card card = new Card();
        card.serverValue = serverValue;
        card.rank = rank;
        card.type = type;
        card.i = i;
        card.j = j;
        return card;
    }
}
