/*
 * highsbridge.c - a stand-in for the HiGHS solver bridge ("highsbridge"), written over GLPK,
 * for this machine only. The real HiGHS library is not available here.
 *
 * It implements the static natives that
 * com.mivono.redgaugeworld.engine.highs.HiGHSSolver declares in its companion object
 * (@JvmStatic, so they are static methods of the outer class), solves for real with
 * glp_intopt (presolve on, maximize) and returns HiGHS model-status codes.
 *
 * GLPK keeps its environment per thread (TLS), and a Kotlin caller may build, solve and close
 * on different threads, so the model is kept in plain C arrays here and a glp_prob exists only
 * inside nativeRunAndStatus, on the calling thread.
 */
#include <jni.h>
#include <glpk.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>

/* HiGHS model-status codes (HighsModelStatus) */
enum { HS_MODEL_ERROR = 2, HS_SOLVE_ERROR = 4, HS_OPTIMAL = 7, HS_INFEASIBLE = 8,
       HS_UNBOUNDED_OR_INFEASIBLE = 9, HS_TIME_LIMIT = 13, HS_UNKNOWN = 15, HS_INTERRUPT = 17 };

#define INF_BOUND 1e20 /* like HiGHS' infinite_bound: |v| >= 1e20 counts as infinite */

typedef struct { double lo, up, cost; int integer; } Col;

typedef struct {
    Col *cols; int ncols, capcols;
    double *rlo, *rup; int *rstart; int nrows, caprows;   /* row r: nz rstart[r]..rstart[r+1]-1 */
    int *nzidx; double *nzval; int nnz, capnz;
    int feasible; double *x, obj;                         /* result of the last run */
} Model;

typedef struct { JNIEnv *env; jobject fn; jmethodID invoke, boolValue; int failed; } Poll;

static void throw_new(JNIEnv *env, const char *cls, const char *msg) {
    jclass c = (*env)->FindClass(env, cls);
    if (c) (*env)->ThrowNew(env, c, msg);
}

static Model *get(JNIEnv *env, jlong h) {
    if (h == 0) throw_new(env, "java/lang/IllegalStateException", "HiGHSSolver is closed");
    return (Model *)(intptr_t)h;
}

/* Capacity of at least need, doubling from cap (or 16). */
static int newcap(int cap, int need) {
    if (need <= cap) return cap;
    int nc = cap ? cap : 16;
    while (nc < need) nc *= 2;
    return nc;
}

/* Reallocates *p to n elements of size sz; returns 0 and throws OutOfMemoryError on failure. */
static int resize(JNIEnv *env, void **p, int n, size_t sz) {
    void *q = realloc(*p, (size_t)n * sz);
    if (!q) { throw_new(env, "java/lang/OutOfMemoryError", "highsbridge"); return 0; }
    *p = q;
    return 1;
}

static int bnd_type(double lo, double up) {
    int hasLo = lo > -INF_BOUND, hasUp = up < INF_BOUND;
    if (hasLo && hasUp) return lo == up ? GLP_FX : GLP_DB;
    return hasLo ? GLP_LO : hasUp ? GLP_UP : GLP_FR;
}

static void invalidate(Model *m) { m->feasible = 0; m->obj = 0; }

static jint add_col(JNIEnv *env, jlong h, double lo, double up, double cost, int integer) {
    Model *m = get(env, h);
    if (!m) return -1;
    int nc = newcap(m->capcols, m->ncols + 1);
    if (nc != m->capcols) {
        if (!resize(env, (void **)&m->cols, nc, sizeof(Col)) ||
            !resize(env, (void **)&m->x, nc, sizeof(double))) return -1;
        m->capcols = nc;
    }
    if (integer) { /* integer bounds are rounded inwards, as HiGHS does */
        if (lo > -INF_BOUND) lo = ceil(lo - 1e-9);
        if (up < INF_BOUND) up = floor(up + 1e-9);
    }
    m->cols[m->ncols] = (Col){ lo, up, cost, integer };
    invalidate(m);
    return m->ncols++;
}

#define JFN(name) JNICALL Java_com_mivono_redgaugeworld_engine_highs_HiGHSSolver_##name

JNIEXPORT jlong JFN(nativeCreate)(JNIEnv *env, jclass cls) {
    Model *m = calloc(1, sizeof(Model));
    if (!m) throw_new(env, "java/lang/OutOfMemoryError", "highsbridge");
    return (jlong)(intptr_t)m;
}

JNIEXPORT void JFN(nativeDestroy)(JNIEnv *env, jclass cls, jlong h) {
    Model *m = (Model *)(intptr_t)h;
    if (!m) return;
    free(m->cols); free(m->rlo); free(m->rup); free(m->rstart);
    free(m->nzidx); free(m->nzval); free(m->x); free(m);
}

JNIEXPORT jint JFN(nativeAddBinaryVar)(JNIEnv *env, jclass cls, jlong h, jdouble cost) {
    return add_col(env, h, 0.0, 1.0, cost, 1);
}

JNIEXPORT jint JFN(nativeAddContinuousVar)(JNIEnv *env, jclass cls, jlong h, jdouble lo, jdouble up, jdouble cost) {
    return add_col(env, h, lo, up, cost, 0);
}

JNIEXPORT jint JFN(nativeAddIntegerVar)(JNIEnv *env, jclass cls, jlong h, jdouble lo, jdouble up, jdouble cost) {
    return add_col(env, h, lo, up, cost, 1);
}

JNIEXPORT void JFN(nativeAddConstraint)(JNIEnv *env, jclass cls, jlong h, jdouble lo, jdouble up,
                                         jintArray idx, jdoubleArray val) {
    Model *m = get(env, h);
    if (!m) return;
    jsize n = (*env)->GetArrayLength(env, idx);
    if ((*env)->GetArrayLength(env, val) != n) {
        throw_new(env, "java/lang/IllegalArgumentException", "indices/values length mismatch");
        return;
    }
    int nc = newcap(m->caprows, m->nrows + 2);
    if (nc != m->caprows) {
        if (!resize(env, (void **)&m->rlo, nc, sizeof(double)) ||
            !resize(env, (void **)&m->rup, nc, sizeof(double)) ||
            !resize(env, (void **)&m->rstart, nc, sizeof(int))) return;
        m->caprows = nc;
    }
    nc = newcap(m->capnz, m->nnz + n);
    if (nc != m->capnz) {
        if (!resize(env, (void **)&m->nzidx, nc, sizeof(int)) ||
            !resize(env, (void **)&m->nzval, nc, sizeof(double))) return;
        m->capnz = nc;
    }
    if (n > 0) {
        (*env)->GetIntArrayRegion(env, idx, 0, n, m->nzidx + m->nnz);
        (*env)->GetDoubleArrayRegion(env, val, 0, n, m->nzval + m->nnz);
    }
    for (jsize k = 0; k < n; k++) {
        int j = m->nzidx[m->nnz + k];
        if (j < 0 || j >= m->ncols) {
            throw_new(env, "java/lang/IllegalArgumentException", "constraint index out of range");
            return;
        }
    }
    m->rstart[0] = 0;
    m->rlo[m->nrows] = lo;
    m->rup[m->nrows] = up;
    m->nnz += n;
    m->rstart[++m->nrows] = m->nnz;
    invalidate(m);
}

/* GLPK branch-and-bound callback: polls shouldInterrupt.invoke() and stops when it says true. */
static void poll_cb(glp_tree *tree, void *info) {
    Poll *p = info;
    if (p->failed) { glp_ios_terminate(tree); return; }
    JNIEnv *env = p->env;
    jobject r = (*env)->CallObjectMethod(env, p->fn, p->invoke);
    int stop = 0;
    if ((*env)->ExceptionCheck(env)) p->failed = stop = 1;
    else if (r) {
        stop = (*env)->CallBooleanMethod(env, r, p->boolValue) == JNI_TRUE;
        if ((*env)->ExceptionCheck(env)) p->failed = stop = 1;
    }
    if (r) (*env)->DeleteLocalRef(env, r);
    if (stop) glp_ios_terminate(tree);
}

JNIEXPORT jint JFN(nativeRunAndStatus)(JNIEnv *env, jclass cls, jlong h, jobject fn) {
    Model *m = get(env, h);
    if (!m) return HS_MODEL_ERROR;
    invalidate(m);
    for (int j = 0; j < m->ncols; j++) /* inconsistent bounds: HiGHS reports Infeasible */
        if (m->cols[j].lo > m->cols[j].up) return HS_INFEASIBLE;
    for (int i = 0; i < m->nrows; i++)
        if (m->rlo[i] > m->rup[i]) return HS_INFEASIBLE;

    Poll p = { env, fn, NULL, NULL, 0 };
    if (fn) {
        jclass fc = (*env)->GetObjectClass(env, fn);
        jclass bc = (*env)->FindClass(env, "java/lang/Boolean");
        if (!bc) return HS_MODEL_ERROR;
        p.invoke = (*env)->GetMethodID(env, fc, "invoke", "()Ljava/lang/Object;");
        if (!p.invoke) return HS_MODEL_ERROR;
        p.boolValue = (*env)->GetMethodID(env, bc, "booleanValue", "()Z");
        if (!p.boolValue) return HS_MODEL_ERROR;
    }

    glp_term_out(GLP_OFF); /* per-thread GLPK environment: silence it on this thread */
    glp_prob *lp = glp_create_prob();
    glp_set_obj_dir(lp, GLP_MAX);
    if (m->ncols) glp_add_cols(lp, m->ncols);
    if (m->nrows) glp_add_rows(lp, m->nrows);
    for (int j = 0; j < m->ncols; j++) {
        Col *c = &m->cols[j];
        glp_set_col_bnds(lp, j + 1, bnd_type(c->lo, c->up), c->lo, c->up);
        glp_set_obj_coef(lp, j + 1, c->cost);
        if (c->integer) glp_set_col_kind(lp, j + 1, GLP_IV);
    }
    /* GLPK rejects duplicate indices, so coefficients are summed per column (dense scratch). */
    int *ind = malloc(sizeof(int) * (m->ncols + 1)), *seen = calloc(m->ncols + 1, sizeof(int));
    double *acc = calloc(m->ncols + 1, sizeof(double)), *vals = malloc(sizeof(double) * (m->ncols + 1));
    for (int i = 0; i < m->nrows; i++) {
        int n = 0, nz = 0;
        for (int k = m->rstart[i]; k < m->rstart[i + 1]; k++) {
            int j = m->nzidx[k] + 1;
            if (seen[j] != i + 1) { seen[j] = i + 1; acc[j] = 0; ind[++n] = j; }
            acc[j] += m->nzval[k];
        }
        for (int k = 1; k <= n; k++)
            if (acc[ind[k]] != 0) { vals[++nz] = acc[ind[k]]; ind[nz] = ind[k]; }
        glp_set_row_bnds(lp, i + 1, bnd_type(m->rlo[i], m->rup[i]), m->rlo[i], m->rup[i]);
        glp_set_mat_row(lp, i + 1, nz, ind, vals);
    }
    free(ind); free(seen); free(acc); free(vals);

    glp_iocp parm;
    glp_init_iocp(&parm);
    parm.msg_lev = GLP_MSG_OFF;
    parm.presolve = GLP_ON;
    if (fn) { parm.cb_func = poll_cb; parm.cb_info = &p; }
    int ret = glp_intopt(lp, &parm);
    int ms = glp_mip_status(lp);

    int status;
    switch (ret) {
    case 0: status = ms == GLP_OPT ? HS_OPTIMAL : ms == GLP_NOFEAS ? HS_INFEASIBLE : HS_UNKNOWN; break;
    case GLP_EMIPGAP: status = HS_OPTIMAL; break;
    case GLP_ENOPFS: status = HS_INFEASIBLE; break;
    case GLP_ENODFS: status = HS_UNBOUNDED_OR_INFEASIBLE; break;
    case GLP_ESTOP: status = HS_INTERRUPT; break;
    case GLP_ETMLIM: status = HS_TIME_LIMIT; break;
    case GLP_EBOUND: status = HS_MODEL_ERROR; break;
    default: status = HS_SOLVE_ERROR; break;
    }
    m->feasible = (ms == GLP_OPT || ms == GLP_FEAS);
    if (m->feasible) {
        for (int j = 0; j < m->ncols; j++) m->x[j] = glp_mip_col_val(lp, j + 1);
        m->obj = glp_mip_obj_val(lp);
    }
    glp_delete_prob(lp);
    return status; /* a pending exception from the callback propagates to the caller */
}

JNIEXPORT jboolean JFN(nativeHasFeasibleSolution)(JNIEnv *env, jclass cls, jlong h) {
    Model *m = get(env, h);
    return m && m->feasible ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint JFN(nativeNumCols)(JNIEnv *env, jclass cls, jlong h) {
    Model *m = get(env, h);
    return m ? m->ncols : 0;
}

JNIEXPORT jint JFN(nativeNumRows)(JNIEnv *env, jclass cls, jlong h) {
    Model *m = get(env, h);
    return m ? m->nrows : 0;
}

JNIEXPORT jdoubleArray JFN(nativeSolution)(JNIEnv *env, jclass cls, jlong h) {
    Model *m = get(env, h);
    if (!m) return NULL;
    jdoubleArray a = (*env)->NewDoubleArray(env, m->ncols); /* zeros when there is no solution */
    if (a && m->feasible && m->ncols) (*env)->SetDoubleArrayRegion(env, a, 0, m->ncols, m->x);
    return a;
}

JNIEXPORT jdouble JFN(nativeObjectiveValue)(JNIEnv *env, jclass cls, jlong h) {
    Model *m = get(env, h);
    return m ? m->obj : 0.0;
}
