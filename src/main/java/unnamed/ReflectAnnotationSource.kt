package unnamed

import java.lang.annotation.Annotation

class ReflectAnnotationSource(val annotation: Annotation) : SourceElement {
    /**
     * Annotations read by reflection have no source file, so this always returns NO_SOURCE_FILE.
     */
    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE
}
