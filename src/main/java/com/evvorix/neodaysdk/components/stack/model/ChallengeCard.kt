/*
 * Views a stack instance as a stamp card. It derives a state from the instance's claim flags and
 * arranges its blocks into numbered rows. Every value is computed once in init.
 */
package com.evvorix.neodaysdk.components.stack.model

class ChallengeCard(val instance: StackInstance) {

    val state: ChallengeCardState
    val blocksTotal: Int
    val blocksInRows: Map<Int, List<StackInstanceBlock>>

    init {
        this.state = when {
            instance.isClaimable() -> ChallengeCardState.CLAIMABLE
            instance.isClaimed() || instance.isDeletable -> ChallengeCardState.CLAIMED
            else -> ChallengeCardState.COLLECTING
        }

        // Keeps definition order and takes the first block matching each definition. Definitions
        // without a block are dropped, so blocksTotal can be smaller than the definition count.
        val stampCards = instance.blockDefinitions.mapNotNull { definition ->
            instance.blocks.firstOrNull { it.blockId == definition }
        }

        // Must be set before arranging the rows, because determineStampsPerRow reads blocksTotal.
        this.blocksTotal = stampCards.size
        this.blocksInRows = arrangeBlocksIntoRows(stampCards)
    }

    private fun arrangeBlocksIntoRows(blocks: List<StackInstanceBlock>): Map<Int, List<StackInstanceBlock>> {
        if (blocks.isEmpty()) return emptyMap()

        val stampsPerRow = determineStampsPerRow()
        // Row keys start at 1. The last row holds any remainder.
        return blocks.chunked(stampsPerRow)
            .withIndex()
            .associate { (index, rowBlocks) -> index + 1 to rowBlocks }
    }

    /**
     * Example: 8 gives 4 per row, 9 gives 3, and 7 gives 4 (rows of 4 and 3). Both 10 and 13 fall
     * through to 5.
     */
    private fun determineStampsPerRow(): Int {
        if (blocksTotal <= 5) return blocksTotal

        if (blocksTotal <= 16 && blocksTotal % 5 != 0) {
            when {
                blocksTotal % 4 == 0 -> return 4
                blocksTotal % 3 == 0 -> return 3
                blocksTotal == 7 || blocksTotal == 11 -> return 4
            }
        }
        return 5
    }

    fun canShowClaimButton(): Boolean =
        state == ChallengeCardState.CLAIMABLE || state == ChallengeCardState.CLAIMED
}
