/*
 * Drives HiGHSSolver directly. Variables are added first and return indices, constraints refer to
 * those indices, and solve() runs before objectiveValue() and solution() are read. Each solver is
 * closed by use.
 */
package com.mivono.redgaugeworld.engine.highs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Runs in Robolectric's class loader, as do the tests that reach the solver through the engine: a
// JVM binds a native library to one class loader only.
@RunWith(RobolectricTestRunner::class)
class HiGHSSolverTest {
    @Test fun solvesKnapsackToOptimum() = HiGHSSolver().use { s ->
        val costs = doubleArrayOf(10.0, 7.0, 5.0, 4.0)
        val weights = doubleArrayOf(6.0, 4.0, 3.0, 2.0)
        val vars = costs.map { s.addBinaryVar(it) }.toIntArray()
        // The weighted sum must stay at most 9. Items 2 to 4 weigh 9 and score 16, which beats
        // items 1 and 3 at 15, so the optimum shows that the objective is maximised.
        s.addConstraint(Double.NEGATIVE_INFINITY, 9.0, vars, weights)
        val result = s.solve()
        assertEquals(HiGHSSolver.SolveStatus.Optimal, result.status)
        assertTrue(result.hasFeasibleSolution)
        assertEquals(16.0, s.objectiveValue(), 1e-9)
        assertEquals(listOf(0.0, 1.0, 1.0, 1.0), s.solution().map { Math.round(it).toDouble() })
    }

    @Test fun reportsInfeasibleAndInterrupted() {
        HiGHSSolver().use { s ->
            val x = s.addIntegerVar(0.0, 5.0, 1.0)
            val y = s.addIntegerVar(0.0, 5.0, 1.0)
            // 2x + 2y is always even for integer x and y, so it can never equal 1.
            s.addConstraint(1.0, 1.0, intArrayOf(x, y), doubleArrayOf(2.0, 2.0))
            assertEquals(HiGHSSolver.SolveResult(HiGHSSolver.SolveStatus.Infeasible, false), s.solve())
        }
        HiGHSSolver().use { s ->
            s.addBinaryVar(1.0)
            // A callback that always returns true stops the solve with no feasible solution.
            assertEquals(HiGHSSolver.SolveResult(HiGHSSolver.SolveStatus.Interrupted, false), s.solve { true })
            // A second interrupted solve on the same solver also reports no feasible solution.
            assertFalse(s.solve { true }.hasFeasibleSolution)
        }
    }
}
