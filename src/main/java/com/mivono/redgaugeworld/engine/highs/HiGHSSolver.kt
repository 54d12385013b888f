/*
 * Wraps one native LP/MIP solver instance behind a Long handle that is created with the object and
 * destroyed by close(), with each method forwarding that handle to a JNI function. Callers add
 * variables and constraints to build a model, call solve, then read solution() and
 * objectiveValue(). The integer status code from the native run is mapped to SolveStatus, and
 * feasibility is queried separately so a stopped run can still report a usable solution.
 */
package com.mivono.redgaugeworld.engine.highs

/**
 * HiGHS 求解器（LP/MIP 求解器）的一次性求解会话。
 *
 * 通过 JNI（highsbridge 库）调用。本类通过 `nativeCreate()`
 * 持有一个底层实例（指针句柄），`close()` 时销毁。
 *
 * [solve] 把 [shouldInterrupt] 回调传给 `nativeRunAndStatus`，求解过程中
 * 返回 true 即中止；[SolveResult.hasFeasibleSolution] 表示此时是否已有可行解。
 */
class HiGHSSolver : AutoCloseable {
    /**
     * Stays nonzero from construction until close() sets it to 0.
     */
    private var handle: Long = nativeCreate()

    /** 求解状态及是否存在可行解。 */
    data class SolveResult(val status: SolveStatus, val hasFeasibleSolution: Boolean)

    sealed interface SolveStatus {
        /** 找到最优解 */
        data object Optimal : SolveStatus
        /** 无可行解 */
        data object Infeasible : SolveStatus
        /** 时间上限达到 */
        data object TimeLimit : SolveStatus
        /** 迭代上限到达 */
        data object IterationLimit : SolveStatus
        /** 解数量上限到达 */
        data object SolutionLimit : SolveStatus
        /** 被宿主程序主动中止 */
        data object Interrupted : SolveStatus
        /** 其他状态，保留原始状态码 */
        data class Other(val raw: Int) : SolveStatus
    }

    /** 添加一个二进制（0/1）变量，cost 为目标系数。 */
    fun addBinaryVar(cost: Double): Int = nativeAddBinaryVar(handle, cost)

    /** 添加一个连续变量，区间 [lower, upper]，cost 为目标系数。 */
    fun addContinuousVar(lower: Double, upper: Double, cost: Double): Int = nativeAddContinuousVar(handle, lower, upper, cost)

    /** 添加一个整数变量，区间 [lower, upper]，cost 为目标系数。 */
    fun addIntegerVar(lower: Double, upper: Double, cost: Double): Int = nativeAddIntegerVar(handle, lower, upper, cost)

    /** 添加一条线性约束 lower <= Σ values[i] * x[indices[i]] <= upper。 */
    fun addConstraint(lower: Double, upper: Double, indices: IntArray, values: DoubleArray) {
        // Mismatched arrays throw IllegalArgumentException before any native call, so a constraint
        // with 2 indices and 3 values never reaches the model.
        require(indices.size == values.size) { "indices/values length mismatch" }
        nativeAddConstraint(handle, lower, upper, indices, values)
    }

    val numCols: Int get() = nativeNumCols(handle)
    val numRows: Int get() = nativeNumRows(handle)

    /**
     * 求解当前模型。[shouldInterrupt] 在求解前先检查一次，再传给 JNI 的
     * `nativeRunAndStatus` 在求解中轮询（返回 true 即中止）。
     * 原始状态码映射为 [SolveStatus]。
     */
    fun solve(shouldInterrupt: () -> Boolean = { false }): SolveResult {
        // A stop request that is already pending skips the native run entirely and reports no
        // feasible solution without asking the native side.
        if (shouldInterrupt()) return SolveResult(SolveStatus.Interrupted, false)
        val code = nativeRunAndStatus(handle, shouldInterrupt)
        // Codes not listed fall through to Other with the raw value kept, so unmapped outcomes
        // still reach the caller.
        val status = when (code) {
            7 -> SolveStatus.Optimal
            8 -> SolveStatus.Infeasible
            13 -> SolveStatus.TimeLimit
            14 -> SolveStatus.IterationLimit
            16 -> SolveStatus.SolutionLimit
            17 -> SolveStatus.Interrupted
            else -> SolveStatus.Other(code)
        }
        // Feasibility is asked for after the run whatever the status, so a TimeLimit or
        // Interrupted result can still carry a solution to read.
        return SolveResult(status, nativeHasFeasibleSolution(handle))
    }

    /** 取当前解的各变量的值。*/
    fun solution(): DoubleArray = nativeSolution(handle)

    /** 取当前目标函数值。 */
    fun objectiveValue(): Double = nativeObjectiveValue(handle)

    /**
     * Resetting the handle to 0 makes a second close() a no-op instead of destroying the same
     * native instance twice.
     */
    override fun close() {
        if (handle != 0L) {
            nativeDestroy(handle)
            handle = 0L
        }
    }

    companion object {
        /**
         * Runs when the companion is first initialized, which happens before nativeCreate is
         * called from the handle initializer.
         */
        init {
            System.loadLibrary("highsbridge")
        }

        @JvmStatic private external fun nativeCreate(): Long
        @JvmStatic private external fun nativeDestroy(handle: Long)
        @JvmStatic private external fun nativeAddBinaryVar(handle: Long, cost: Double): Int
        @JvmStatic private external fun nativeAddContinuousVar(handle: Long, lower: Double, upper: Double, cost: Double): Int
        @JvmStatic private external fun nativeAddIntegerVar(handle: Long, lower: Double, upper: Double, cost: Double): Int
        @JvmStatic private external fun nativeAddConstraint(handle: Long, lower: Double, upper: Double, indices: IntArray, values: DoubleArray)
        @JvmStatic private external fun nativeRunAndStatus(handle: Long, shouldInterrupt: () -> Boolean): Int
        @JvmStatic private external fun nativeHasFeasibleSolution(handle: Long): Boolean
        @JvmStatic private external fun nativeNumCols(handle: Long): Int
        @JvmStatic private external fun nativeNumRows(handle: Long): Int
        @JvmStatic private external fun nativeSolution(handle: Long): DoubleArray
        @JvmStatic private external fun nativeObjectiveValue(handle: Long): Double
    }
}
