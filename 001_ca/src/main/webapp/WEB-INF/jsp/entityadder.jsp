<%@ include file="head.jspf" %>
<h1>Add entities to ${entityAdderForm.parentType}</h1>
<p>Selected: <c:forEach var="e" items="${selectedEntities}"><span class="selected">${e.key}=${e.value}</span> </c:forEach> (ids ${entityAdderForm.selectedIds})</p>
<%@ include file="object.jspf" %>
<c:if test="${not empty nextEntityType}">
<form method="get" action="entityAdder.do"><input type="hidden" name="type" value="${nextEntityType}"/>
<input type="hidden" name="parentType" value="${entityAdderForm.parentType}"/><input type="hidden" name="entitiesToAdd" value="${entityAdderForm.entitiesToAdd}"/>
<input type="hidden" name="selectedIds" value="${entityAdderForm.selectedIds}"/><input type="hidden" name="parentId" value="${entityAdderForm.parentId}"/>
Next: ${nextEntityToAdd} (${nextEntityType}) id <input type="text" name="id"/> <input type="submit" value="Add"/></form>
</c:if>
<c:if test="${empty nextEntityType and not empty object}"><p><a href="${entityAdderForm.parentId > 0 ? 'edit' : 'create'}.do?type=${entityAdderForm.parentType}&amp;id=${entityAdderForm.parentId}&amp;entitiesToAdd=${entityAdderForm.entitiesToAdd}&amp;selectedIds=${entityAdderForm.selectedIds}">Back to the form</a></p></c:if>
</body></html>
