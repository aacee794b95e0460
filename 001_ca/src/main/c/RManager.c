/*
 * libRManager: the JNI side of ca.mcgill.mcb.bias.libraries.R.RManager.
 * Embeds R (R_HOME must be set, e.g. /usr/lib/R) and runs limma and base R for the Java class.
 * Java arrays go to R as vectors/matrices (double[][] rows = matrix rows), results come back the same way.
 * An R error is thrown to Java as a RuntimeException carrying R's message.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#define CSTACK_DEFNS
#include <Rinternals.h>
#include <Rembedded.h>
#include <Rinterface.h>
#include <R_ext/Parse.h>

static int running = 0, ended = 0;
static SEXP helpers = NULL; /* environment holding the R functions below */
static SEXP last = NULL;    /* the latest result, kept from R's garbage collector until the next call */

/* The R side of each native call. */
static const char *HELPERS =
  "quantiles <- function(data, probs) as.matrix(quantile(data, probs))\n"
  "kmeans_ <- function(data, number, niter) unclass(kmeans(data, centers = number, iter.max = niter))\n"
  "modelMatrix_ <- function(targets, reference) {\n"
  "  t <- data.frame(Cy3 = targets[, 1], Cy5 = targets[, 2])\n"
  "  d <- modelMatrix(t, ref = reference)\n"
  "  list(unname(d), colnames(d), rownames(t))\n"
  "}\n"
  "fitList <- function(fit, genes, genecols, labels) list(as.matrix(fit$coefficients), as.matrix(fit$Amean), genes,\n"
  "  cbind(fit$df.residual, fit$s2.post, fit$sigma), as.matrix(fit$t), as.matrix(fit$p.value), as.matrix(fit$lods),\n"
  "  as.matrix(fit$stdev.unscaled), c('df.residual', 's2.post', 'sigma'), genecols, labels, fit$s2.prior,\n"
  "  as.matrix(fit$var.prior), fit$proportion, fit$df.prior, as.matrix(fit$cov.coefficients))\n"
  "limmaFit_ <- function(M, A, genes, genecols, labels, design, dcols, drows) {\n"
  "  if (!is.null(labels)) colnames(M) <- colnames(A) <- labels\n"
  "  ma <- list(M = M, A = A)\n"
  "  if (!is.null(genes)) { g <- as.data.frame(genes); if (!is.null(genecols)) names(g) <- genecols; ma$genes <- g }\n"
  "  dimnames(design) <- list(drows, dcols)\n"
  "  fitList(eBayes(lmFit(new('MAList', ma), design)), genes, genecols, labels)\n"
  "}\n"
  "contrastsFit_ <- function(coef, amean, genes, stats, stdev, genecols, labels, cov, contrast, dcols) {\n"
  "  colnames(coef) <- colnames(stdev) <- dcols\n"
  "  dimnames(cov) <- list(dcols, dcols)\n"
  "  fit <- new('MArrayLM', list(coefficients = coef, stdev.unscaled = stdev, sigma = stats[, 3],\n"
  "    df.residual = stats[, 1], cov.coefficients = cov, Amean = amean[, 1]))\n"
  "  cm <- makeContrasts(contrasts = contrast, levels = dcols)\n"
  "  c(fitList(eBayes(contrasts.fit(fit, cm)), genes, genecols, labels), list(unname(unclass(cm))))\n"
  "}\n"
  "normalizeBetweenArrays_ <- function(M, A, method, targets) {\n"
  "  if (all(is.na(targets))) targets <- NULL\n"
  "  ma <- normalizeBetweenArrays(new('MAList', list(M = M, A = A)), method = method, targets = targets)\n"
  "  list(ma$M, ma$A)\n"
  "}\n"
  /* Kendall's coefficient of concordance W of the columns (arrays) over the rows (genes). */
  "concordance_ <- function(ratios) {\n"
  "  r <- apply(ratios, 2, rank); n <- nrow(r); m <- ncol(r)\n"
  "  12 * sum((rowSums(r) - m * (n + 1) / 2)^2) / (m^2 * (n^3 - n))\n"
  "}\n"
  /* Empirical p-value: the fraction of the counts above the ratio (as PearsonCorrelation.calculatePValue). */
  "getPValue_ <- function(domCounts, ratioSize) mean(domCounts > ratioSize)\n"
  /* Probability of the counts when all numDomStates domain states are equally likely. */
  "getDomainProb_ <- function(domCounts, numDomStates) dmultinom(domCounts, prob = rep(1 / numDomStates, numDomStates))\n"
  "getDomainCounts_ <- function(a, maxdomainid) tabulate(a, nbins = maxdomainid)\n"
  "Rcall_ <- function(f, args) do.call(f, args, envir = globalenv())\n";

static jclass cls(JNIEnv *env, const char *name) { return (*env)->FindClass(env, name); }

static void throwJava(JNIEnv *env, const char *klass, const char *msg) {
  if ((*env)->ExceptionCheck(env)) return;
  (*env)->ThrowNew(env, cls(env, klass), msg);
}

/* Evaluates call among the helpers; on an R error throws R's message and returns NULL. */
static SEXP reval(JNIEnv *env, SEXP call) {
  int err = 0;
  SEXP r = R_tryEval(call, helpers, &err);
  if (err) {
    int e2 = 0;
    SEXP m = R_tryEval(Rf_lang1(Rf_install("geterrmessage")), R_GlobalEnv, &e2);
    throwJava(env, "java/lang/RuntimeException", e2 ? "R error" : CHAR(STRING_ELT(m, 0)));
    return NULL;
  }
  if (last != NULL) R_ReleaseObject(last);
  R_PreserveObject(last = r);
  return r;
}

static SEXP mkcall(const char *fn, int n) {
  SEXP c = PROTECT(Rf_allocList(n + 1));
  SET_TYPEOF(c, LANGSXP);
  SETCAR(c, Rf_install(fn));
  UNPROTECT(1);
  return c;
}

static void setarg(SEXP call, int i, SEXP v) { SETCAR(Rf_nthcdr(call, i + 1), v); }

static int notRunning(JNIEnv *env) {
  if (running) return 0;
  throwJava(env, "java/lang/IllegalStateException", "R is not running (RManager.initR failed or q() was called)");
  return 1;
}

/* ---- Java -> R ---- */

static SEXP jstr2r(JNIEnv *env, jstring s) {
  if (s == NULL) return NA_STRING;
  const char *c = (*env)->GetStringUTFChars(env, s, NULL);
  SEXP r = Rf_mkCharCE(c, CE_UTF8);
  (*env)->ReleaseStringUTFChars(env, s, c);
  return r;
}

static SEXP j2r(JNIEnv *env, jobject o);

/* double[][] / int[][] / String[][]: the outer array gives the rows. */
static SEXP j2rMatrix(JNIEnv *env, jobjectArray a, SEXPTYPE type) {
  int nr = (*env)->GetArrayLength(env, a), nc = 0;
  if (nr > 0) {
    jarray row0 = (*env)->GetObjectArrayElement(env, a, 0);
    nc = row0 == NULL ? 0 : (*env)->GetArrayLength(env, row0);
  }
  SEXP m = PROTECT(Rf_allocMatrix(type, nr, nc));
  for (int i = 0; i < nr; i++) {
    jarray row = (*env)->GetObjectArrayElement(env, a, i);
    for (int j = 0; j < nc; j++) {
      if (type == REALSXP) { jdouble v; (*env)->GetDoubleArrayRegion(env, row, j, 1, &v); REAL(m)[i + j * nr] = v; }
      else if (type == INTSXP) { jint v; (*env)->GetIntArrayRegion(env, row, j, 1, &v); INTEGER(m)[i + j * nr] = v; }
      else {
        jstring s = (*env)->GetObjectArrayElement(env, row, j);
        SET_STRING_ELT(m, i + j * nr, jstr2r(env, s));
        (*env)->DeleteLocalRef(env, s);
      }
    }
    (*env)->DeleteLocalRef(env, row);
  }
  UNPROTECT(1);
  return m;
}

static SEXP j2r(JNIEnv *env, jobject o) {
  if (o == NULL) return R_NilValue;
  if ((*env)->IsInstanceOf(env, o, cls(env, "[D"))) {
    int n = (*env)->GetArrayLength(env, o);
    SEXP r = Rf_allocVector(REALSXP, n);
    (*env)->GetDoubleArrayRegion(env, o, 0, n, REAL(r));
    return r;
  }
  if ((*env)->IsInstanceOf(env, o, cls(env, "[I"))) {
    int n = (*env)->GetArrayLength(env, o);
    SEXP r = Rf_allocVector(INTSXP, n);
    (*env)->GetIntArrayRegion(env, o, 0, n, INTEGER(r));
    return r;
  }
  if ((*env)->IsInstanceOf(env, o, cls(env, "[Z"))) {
    int n = (*env)->GetArrayLength(env, o);
    jboolean *b = (*env)->GetBooleanArrayElements(env, o, NULL);
    SEXP r = Rf_allocVector(LGLSXP, n);
    for (int i = 0; i < n; i++) LOGICAL(r)[i] = b[i];
    (*env)->ReleaseBooleanArrayElements(env, o, b, JNI_ABORT);
    return r;
  }
  if ((*env)->IsInstanceOf(env, o, cls(env, "java/lang/String"))) {
    SEXP r = Rf_ScalarString(PROTECT(jstr2r(env, o)));
    UNPROTECT(1);
    return r;
  }
  if ((*env)->IsInstanceOf(env, o, cls(env, "[Ljava/lang/String;"))) {
    int n = (*env)->GetArrayLength(env, o);
    SEXP r = PROTECT(Rf_allocVector(STRSXP, n));
    for (int i = 0; i < n; i++) {
      jstring s = (*env)->GetObjectArrayElement(env, o, i);
      SET_STRING_ELT(r, i, jstr2r(env, s));
      (*env)->DeleteLocalRef(env, s);
    }
    UNPROTECT(1);
    return r;
  }
  if ((*env)->IsInstanceOf(env, o, cls(env, "[[D"))) return j2rMatrix(env, o, REALSXP);
  if ((*env)->IsInstanceOf(env, o, cls(env, "[[I"))) return j2rMatrix(env, o, INTSXP);
  if ((*env)->IsInstanceOf(env, o, cls(env, "[[Ljava/lang/String;"))) return j2rMatrix(env, o, STRSXP);
  if ((*env)->IsInstanceOf(env, o, cls(env, "java/lang/Integer")))
    return Rf_ScalarInteger((*env)->CallIntMethod(env, o, (*env)->GetMethodID(env, cls(env, "java/lang/Integer"), "intValue", "()I")));
  if ((*env)->IsInstanceOf(env, o, cls(env, "java/lang/Number")))
    return Rf_ScalarReal((*env)->CallDoubleMethod(env, o, (*env)->GetMethodID(env, cls(env, "java/lang/Number"), "doubleValue", "()D")));
  if ((*env)->IsInstanceOf(env, o, cls(env, "java/lang/Boolean")))
    return Rf_ScalarLogical((*env)->CallBooleanMethod(env, o, (*env)->GetMethodID(env, cls(env, "java/lang/Boolean"), "booleanValue", "()Z")));
  if ((*env)->IsInstanceOf(env, o, cls(env, "[Ljava/lang/Object;"))) {
    int n = (*env)->GetArrayLength(env, o);
    SEXP r = PROTECT(Rf_allocVector(VECSXP, n));
    for (int i = 0; i < n; i++) {
      jobject e = (*env)->GetObjectArrayElement(env, o, i);
      SET_VECTOR_ELT(r, i, j2r(env, e));
      (*env)->DeleteLocalRef(env, e);
    }
    UNPROTECT(1);
    return r;
  }
  throwJava(env, "java/lang/IllegalArgumentException", "RManager: no R type for this Java object");
  return R_NilValue;
}

/* ---- R -> Java ---- */

static jobject r2j(JNIEnv *env, SEXP x) {
  SEXP dim = Rf_getAttrib(x, R_DimSymbol);
  int mat = TYPEOF(dim) == INTSXP && LENGTH(dim) == 2;
  int n = Rf_length(x), nr = mat ? INTEGER(dim)[0] : 0, nc = mat ? INTEGER(dim)[1] : 0;
  switch (TYPEOF(x)) {
  case REALSXP:
  case INTSXP:
    if (mat) {
      int real = TYPEOF(x) == REALSXP;
      jobjectArray a = (*env)->NewObjectArray(env, nr, cls(env, real ? "[D" : "[I"), NULL);
      for (int i = 0; i < nr; i++) {
        jarray row = real ? (jarray)(*env)->NewDoubleArray(env, nc) : (jarray)(*env)->NewIntArray(env, nc);
        for (int j = 0; j < nc; j++) {
          if (real) (*env)->SetDoubleArrayRegion(env, row, j, 1, REAL(x) + i + j * nr);
          else (*env)->SetIntArrayRegion(env, row, j, 1, INTEGER(x) + i + j * nr);
        }
        (*env)->SetObjectArrayElement(env, a, i, row);
        (*env)->DeleteLocalRef(env, row);
      }
      return a;
    }
    if (TYPEOF(x) == REALSXP) {
      jdoubleArray a = (*env)->NewDoubleArray(env, n);
      (*env)->SetDoubleArrayRegion(env, a, 0, n, REAL(x));
      return a;
    } else {
      jintArray a = (*env)->NewIntArray(env, n);
      (*env)->SetIntArrayRegion(env, a, 0, n, INTEGER(x));
      return a;
    }
  case LGLSXP: {
    jbooleanArray a = (*env)->NewBooleanArray(env, n);
    for (int i = 0; i < n; i++) { jboolean b = LOGICAL(x)[i] == TRUE; (*env)->SetBooleanArrayRegion(env, a, i, 1, &b); }
    return a;
  }
  case STRSXP: {
    jobjectArray a = (*env)->NewObjectArray(env, n, cls(env, "java/lang/String"), NULL);
    for (int i = 0; i < n; i++) {
      if (STRING_ELT(x, i) == NA_STRING) continue;
      jstring s = (*env)->NewStringUTF(env, Rf_translateCharUTF8(STRING_ELT(x, i)));
      (*env)->SetObjectArrayElement(env, a, i, s);
      (*env)->DeleteLocalRef(env, s);
    }
    return a;
  }
  case VECSXP: {
    jobjectArray a = (*env)->NewObjectArray(env, n, cls(env, "java/lang/Object"), NULL);
    for (int i = 0; i < n; i++) {
      jobject e = r2j(env, VECTOR_ELT(x, i));
      (*env)->SetObjectArrayElement(env, a, i, e);
      (*env)->DeleteLocalRef(env, e);
    }
    return a;
  }
  default:
    return NULL;
  }
}

static jobject field(JNIEnv *env, jobject o, const char *name, const char *sig) {
  return (*env)->GetObjectField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, sig));
}

/* LMFit from the list made by fitList (R). */
static jobject newLMFit(JNIEnv *env, SEXP l) {
  jclass c = cls(env, "ca/mcgill/mcb/bias/libraries/R/LMFit");
  jmethodID ctor = (*env)->GetMethodID(env, c, "<init>",
    "([[D[[D[[I[[D[[D[[D[[D[[D[Ljava/lang/String;[Ljava/lang/String;[Ljava/lang/String;D[[DDD[[D)V");
  jobject a[11];
  for (int i = 0; i < 11; i++) a[i] = r2j(env, VECTOR_ELT(l, i));
  return (*env)->NewObject(env, c, ctor, a[0], a[1], a[2], a[3], a[4], a[5], a[6], a[7], a[8], a[9], a[10],
    Rf_asReal(VECTOR_ELT(l, 11)), r2j(env, VECTOR_ELT(l, 12)), Rf_asReal(VECTOR_ELT(l, 13)),
    Rf_asReal(VECTOR_ELT(l, 14)), r2j(env, VECTOR_ELT(l, 15)));
}

#define JNAME(m) Java_ca_mcgill_mcb_bias_libraries_R_RManager_##m

JNIEXPORT jboolean JNICALL JNAME(initR)(JNIEnv *env, jobject self, jobjectArray options) {
  if (running) return JNI_TRUE;
  if (ended) return JNI_FALSE; /* R cannot be started twice in one process */
  if (getenv("R_HOME") == NULL) {
    fprintf(stderr, "RManager: R_HOME is not set (e.g. export R_HOME=/usr/lib/R)\n");
    return JNI_FALSE;
  }
  int argc = options == NULL ? 0 : (*env)->GetArrayLength(env, options);
  char **argv = calloc(argc + 1, sizeof(char *));
  for (int i = 0; i < argc; i++) {
    jstring s = (*env)->GetObjectArrayElement(env, options, i);
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    argv[i] = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
  }
  R_SignalHandlers = 0; /* the JVM keeps its own signal handlers */
  if (Rf_initialize_R(argc, argv) < 0) return JNI_FALSE;
  R_CStackLimit = (uintptr_t)-1; /* R runs on a JVM thread: no stack checking */
  R_Interactive = FALSE;
  setup_Rmainloop();
  running = 1;

  helpers = R_NewEnv(R_GlobalEnv, TRUE, 29);
  R_PreserveObject(helpers);
  ParseStatus st;
  SEXP exprs = PROTECT(R_ParseVector(PROTECT(Rf_mkString(HELPERS)), -1, &st, R_NilValue));
  for (int i = 0; st == PARSE_OK && i < LENGTH(exprs); i++) {
    int err = 0;
    R_tryEval(VECTOR_ELT(exprs, i), helpers, &err);
    if (err) st = PARSE_ERROR;
  }
  UNPROTECT(2);
  return st == PARSE_OK ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL JNAME(loadBioconductorLibrary)(JNIEnv *env, jobject self) {
  if (!running) return JNI_FALSE;
  int err = 0;
  SEXP call = PROTECT(Rf_lang2(Rf_install("suppressPackageStartupMessages"),
    Rf_lang2(Rf_install("require"), Rf_install("limma"))));
  SEXP r = R_tryEval(call, R_GlobalEnv, &err);
  UNPROTECT(1);
  return !err && Rf_asLogical(r) == TRUE;
}

JNIEXPORT void JNICALL JNAME(q)(JNIEnv *env, jobject self) {
  if (!running) return;
  Rf_endEmbeddedR(0);
  running = 0;
  ended = 1;
}

JNIEXPORT void JNICALL JNAME(rmall)(JNIEnv *env, jobject self) {
  if (notRunning(env)) return;
  SEXP ls = PROTECT(Rf_lang3(Rf_install("ls"), R_GlobalEnv, Rf_ScalarLogical(TRUE)));
  SET_TAG(CDR(ls), Rf_install("envir"));
  SET_TAG(CDDR(ls), Rf_install("all.names"));
  SEXP rm = PROTECT(Rf_lang3(Rf_install("rm"), ls, R_GlobalEnv));
  SET_TAG(CDR(rm), Rf_install("list"));
  SET_TAG(CDDR(rm), Rf_install("envir"));
  reval(env, rm);
  UNPROTECT(2);
}

JNIEXPORT void JNICALL JNAME(x11)(JNIEnv *env, jobject self) {
  if (notRunning(env)) return;
  reval(env, Rf_lang1(Rf_install("x11")));
}

JNIEXPORT jobjectArray JNICALL JNAME(native_1quantiles)(JNIEnv *env, jobject self, jdoubleArray data, jdoubleArray probs) {
  if (notRunning(env)) return NULL;
  SEXP call = PROTECT(mkcall("quantiles", 2));
  setarg(call, 0, j2r(env, data));
  setarg(call, 1, j2r(env, probs));
  SEXP r = reval(env, call);
  jobject res = r == NULL ? NULL : r2j(env, r);
  UNPROTECT(1);
  return res;
}

JNIEXPORT jobjectArray JNICALL JNAME(native_1kmeans)(JNIEnv *env, jobject self, jobjectArray data, jdouble number, jdouble niter) {
  if (notRunning(env)) return NULL;
  SEXP call = PROTECT(mkcall("kmeans_", 3));
  setarg(call, 0, j2r(env, data));
  setarg(call, 1, Rf_ScalarReal(number));
  setarg(call, 2, Rf_ScalarReal(niter));
  SEXP r = reval(env, call);
  jobject res = r == NULL ? NULL : r2j(env, r);
  UNPROTECT(1);
  return res;
}

JNIEXPORT jobjectArray JNICALL JNAME(native_1Rcall)(JNIEnv *env, jobject self, jstring functionName, jobjectArray arguments) {
  if (notRunning(env)) return NULL;
  SEXP call = PROTECT(mkcall("Rcall_", 2));
  setarg(call, 0, j2r(env, functionName));
  setarg(call, 1, arguments == NULL ? Rf_allocVector(VECSXP, 0) : j2r(env, arguments));
  if ((*env)->ExceptionCheck(env)) { UNPROTECT(1); return NULL; }
  SEXP r = reval(env, call);
  jobject res = NULL;
  if (r != NULL && TYPEOF(r) == VECSXP) res = r2j(env, r);
  else if (r != NULL) {
    res = (*env)->NewObjectArray(env, 1, cls(env, "java/lang/Object"), NULL);
    (*env)->SetObjectArrayElement(env, res, 0, r2j(env, r));
  }
  UNPROTECT(1);
  return res;
}

JNIEXPORT jobject JNICALL JNAME(native_1modelMatrix)(JNIEnv *env, jobject self, jobjectArray targets, jstring reference) {
  if (notRunning(env)) return NULL;
  SEXP call = PROTECT(mkcall("modelMatrix_", 2));
  setarg(call, 0, j2r(env, targets));
  setarg(call, 1, j2r(env, reference));
  SEXP r = reval(env, call);
  jobject res = NULL;
  if (r != NULL) {
    jclass c = cls(env, "ca/mcgill/mcb/bias/libraries/R/DesignMatrix");
    jmethodID ctor = (*env)->GetMethodID(env, c, "<init>", "([[D[Ljava/lang/String;[Ljava/lang/String;)V");
    res = (*env)->NewObject(env, c, ctor, r2j(env, VECTOR_ELT(r, 0)), r2j(env, VECTOR_ELT(r, 1)), r2j(env, VECTOR_ELT(r, 2)));
  }
  UNPROTECT(1);
  return res;
}

JNIEXPORT jobject JNICALL JNAME(native_1limmaFit)(JNIEnv *env, jobject self, jobject ma, jobject design) {
  if (notRunning(env)) return NULL;
  SEXP call = PROTECT(mkcall("limmaFit_", 8));
  setarg(call, 0, j2r(env, field(env, ma, "M", "[[D")));
  setarg(call, 1, j2r(env, field(env, ma, "A", "[[D")));
  setarg(call, 2, j2r(env, field(env, ma, "geneinfo", "[[I")));
  setarg(call, 3, j2r(env, field(env, ma, "colnames", "[Ljava/lang/String;")));
  setarg(call, 4, j2r(env, field(env, ma, "labels", "[Ljava/lang/String;")));
  setarg(call, 5, j2r(env, field(env, design, "matrix", "[[D")));
  setarg(call, 6, j2r(env, field(env, design, "colnames", "[Ljava/lang/String;")));
  setarg(call, 7, j2r(env, field(env, design, "rownames", "[Ljava/lang/String;")));
  SEXP r = reval(env, call);
  jobject res = r == NULL ? NULL : newLMFit(env, r);
  UNPROTECT(1);
  return res;
}

JNIEXPORT jobject JNICALL JNAME(native_1contrastsFit)(JNIEnv *env, jobject self, jobject lm, jstring contrast, jobject design) {
  if (notRunning(env)) return NULL;
  SEXP call = PROTECT(mkcall("contrastsFit_", 10));
  setarg(call, 0, j2r(env, field(env, lm, "coefficients", "[[D")));
  setarg(call, 1, j2r(env, field(env, lm, "amean", "[[D")));
  setarg(call, 2, j2r(env, field(env, lm, "geneinfo", "[[I")));
  setarg(call, 3, j2r(env, field(env, lm, "stats", "[[D")));
  setarg(call, 4, j2r(env, field(env, lm, "stdevunscaled", "[[D")));
  setarg(call, 5, j2r(env, field(env, lm, "geneColnames", "[Ljava/lang/String;")));
  setarg(call, 6, j2r(env, field(env, lm, "sampleLabels", "[Ljava/lang/String;")));
  setarg(call, 7, j2r(env, field(env, lm, "covmatrix", "[[D")));
  setarg(call, 8, j2r(env, contrast));
  setarg(call, 9, j2r(env, field(env, design, "colnames", "[Ljava/lang/String;")));
  SEXP r = reval(env, call);
  jobject res = NULL;
  if (r != NULL) {
    res = newLMFit(env, r);
    jmethodID set = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, res), "setContrastsMatrix", "([[D)V");
    (*env)->CallVoidMethod(env, res, set, r2j(env, VECTOR_ELT(r, 16)));
  }
  UNPROTECT(1);
  return res;
}

JNIEXPORT void JNICALL JNAME(native_1normalizeBetweenArrays)(JNIEnv *env, jobject self, jobject ma, jstring method, jobjectArray targets) {
  if (notRunning(env)) return;
  SEXP call = PROTECT(mkcall("normalizeBetweenArrays_", 4));
  setarg(call, 0, j2r(env, field(env, ma, "M", "[[D")));
  setarg(call, 1, j2r(env, field(env, ma, "A", "[[D")));
  setarg(call, 2, j2r(env, method));
  setarg(call, 3, j2r(env, targets));
  SEXP r = reval(env, call);
  if (r != NULL) {
    jclass c = (*env)->GetObjectClass(env, ma);
    (*env)->CallVoidMethod(env, ma, (*env)->GetMethodID(env, c, "setM", "([[D)V"), r2j(env, VECTOR_ELT(r, 0)));
    (*env)->CallVoidMethod(env, ma, (*env)->GetMethodID(env, c, "setA", "([[D)V"), r2j(env, VECTOR_ELT(r, 1)));
  }
  UNPROTECT(1);
}

/* fn(a) or fn(a, b) giving one number; the caller protected a and b, this unprotects them. */
static jdouble realCall(JNIEnv *env, const char *fn, SEXP a, SEXP b) {
  SEXP call = PROTECT(mkcall(fn, b == NULL ? 1 : 2));
  setarg(call, 0, a);
  if (b != NULL) setarg(call, 1, b);
  SEXP r = reval(env, call);
  UNPROTECT(b == NULL ? 2 : 3);
  return r == NULL ? R_NaN : Rf_asReal(r);
}

JNIEXPORT jdouble JNICALL JNAME(native_1concordance)(JNIEnv *env, jobject self, jobjectArray ratios) {
  if (notRunning(env)) return 0;
  return realCall(env, "concordance_", PROTECT(j2r(env, ratios)), NULL);
}

JNIEXPORT jdouble JNICALL JNAME(native_1getPValue)(JNIEnv *env, jobject self, jdoubleArray domCounts, jdouble ratioSize) {
  if (notRunning(env)) return 0;
  SEXP a = PROTECT(j2r(env, domCounts));
  return realCall(env, "getPValue_", a, PROTECT(Rf_ScalarReal(ratioSize)));
}

JNIEXPORT jdouble JNICALL JNAME(native_1getDomainProb)(JNIEnv *env, jobject self, jintArray domCounts, jint numDomStates) {
  if (notRunning(env)) return 0;
  SEXP a = PROTECT(j2r(env, domCounts));
  return realCall(env, "getDomainProb_", a, PROTECT(Rf_ScalarInteger(numDomStates)));
}

JNIEXPORT jintArray JNICALL JNAME(native_1getDomainCounts)(JNIEnv *env, jobject self, jintArray a, jint maxdomainid) {
  if (notRunning(env)) return NULL;
  SEXP call = PROTECT(mkcall("getDomainCounts_", 2));
  setarg(call, 0, j2r(env, a));
  setarg(call, 1, Rf_ScalarInteger(maxdomainid));
  SEXP r = reval(env, call);
  jobject res = r == NULL ? NULL : r2j(env, r);
  UNPROTECT(1);
  return res;
}
