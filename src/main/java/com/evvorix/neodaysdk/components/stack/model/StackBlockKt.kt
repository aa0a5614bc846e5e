/*
 * Converts parsed StackBlocks into StackInstanceBlocks. The block's own fields are copied, and the
 * instance-only slots get empty, null, zero or false defaults.
 */
@file:JvmName("StackBlockKt")

package com.evvorix.neodaysdk.components.stack.model

import java.util.ArrayList

fun StackBlock.toStackInstanceBlock(): StackInstanceBlock = StackInstanceBlock(
    blockId,
    name,
    value,
    images,
    ArrayList(),
    transactionSummary,
    transactionSummaryAll,
    isCanBeFull,
    null,
    0,
    null,
    false,
    0.0f,
    inputMethods
)

/**
 * Keeps the input order, and an empty input gives an empty list.
 */
fun ArrayList<StackBlock>.toStackInstanceBlocks(): ArrayList<StackInstanceBlock> =
    ArrayList(mapTo(ArrayList<StackInstanceBlock>()) { block -> block.toStackInstanceBlock() })
